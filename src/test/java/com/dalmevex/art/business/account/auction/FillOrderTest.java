/*
 * Tests the 填写订单 form for won auction lots: paying from the balance behind the pay password, and
 * the other pay type, which must leave the lot unpaid. orderForm logs the user in, opens 竞拍-待付款
 * and loads the default address. It then taps either one lot or 结算 for all lots, and answers the
 * form's pay-type section with 顺丰快递 at ¥20. The tests confirm and then check the balance, which
 * list the lot now sits in, and what each order detail shows. An @After logout clears the static
 * login between tests.
 */
package com.dalmevex.art.business.account.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.business.account.ArtUserConcernTest;
import com.dalmevex.art.business.account.order.OrdersTest;
import com.dalmevex.art.business.account.order.SelectTransActivity;
import com.dalmevex.art.business.auction.AuctionDetailTest;
import com.dalmevex.art.data.LogisticModel;
import com.dalmevex.art.data.UserInfoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 填写订单 for won lots: from the balance behind the pay password, or through Alipay, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class FillOrderTest {

	/** The next test starts logged out, as the app does on a fresh install. */
	@After
	public void logOut() {
		// The login is held in a static UserInfoModel, so without this the next test would start
		// logged in.
		UserInfoModel.getInstance().clear();
	}

	/**
	 * 我的 竞拍-待付款, then a tap on the lot of that price (or, without a price, 结算 of all the lots):
	 * its order form, with that pay type and 顺丰快递 (¥20).
	 */
	static FillOrderActivity orderForm(String phone, String price, int payType) throws Exception {
		AuctionNoPayActivity unpaid = MyAuctionsTest.openRow(phone, R.id.auction_relative2, AuctionNoPayActivity.class);
		// as a login does: the user's default address
		ArtApplication.getInstance().fetchAddressList();
		StartTest.settle();
		// A null price taps 结算 for every ticked lot; otherwise only the lot whose row holds that
		// price is opened.
		if (price == null) {
			unpaid.findViewById(R.id.btnConfirm).performClick();
		} else {
			((AuctionNoPayItem) MyAuctionsTest.row((ListView) unpaid.findViewById(R.id.listView), price)).orderLayout.performClick();
		}
		FillOrderActivity form = AuctionDetailTest.follow(unpaid, FillOrderActivity.class);
		// Taps every list position whose item is the pay-type section, which starts the delivery
		// and pay selection screen.
		for (int i = 0; i < form.listView.getAdapter().getCount(); i++) {
			if (form.listView.getAdapter().getItem(i) == FillOrderSectionType.SectionTypePayType) {
				form.listView.performItemClick(null, i, 0);
			}
		}
		Intent select = shadowOf(form).getNextStartedActivity();
		assertEquals(SelectTransActivity.class.getName(), select.getComponent().getClassName());
		LogisticModel logistic = new LogisticModel();
		logistic.setId(1);
		logistic.setName("顺丰快递");
		logistic.setDefaultCost(20);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", logistic);
		// Answers that screen with request code 1011: the bundle's data holds the delivery choice,
		// and isRemain carries payType, which the tests pass as 1 for the balance and 2 for the
		// other way.
		shadowOf(form).receiveResult(select, 1011, new Intent().putExtra("data", bundle).putExtra("isRemain", payType));
		return form;
	}

	/** 确认 of the order form, with the pay password: 支付成功. */
	static void payFromTheBalance(FillOrderActivity form) throws Exception {
		form.findViewById(R.id.btnConfirm).performClick();
		// Confirming from the balance asks for the pay password before the success dialog appears.
		OrdersTest.enterPayPassword("654321");
		assertEquals("支付成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void theBalancePaysAfterThePayPasswordAndTheLotAwaitsShipment() throws Exception {
		FillOrderActivity form = orderForm("13800000163", "¥450.00", 1);
		payFromTheBalance(form);

		AuctionNoLogisticActivity paid = MyAuctionsTest.openRow("13800000163", R.id.auction_relative3, AuctionNoLogisticActivity.class);
		MyAuctionsTest.row((ListView) paid.findViewById(R.id.listView), "订单编号：164");
		// The account's balance of 5000 must drop by the lot's 450 and the ¥20 delivery, to 4530.
		assertEquals(5000 - 450 - 20, UserInfoModel.getInstance().getTotalAccount(), 0.001);
	}

	@Test
	public void twoLotsPaidFromTheBalanceShowTheReceiverTheDeliveryAndTheBalanceInTheirDetail() throws Exception {
		FillOrderActivity form = orderForm("13800000260", null, 1);
		// 结算 with no price takes both of this user's unpaid lots into one form.
		assertEquals(2, form.orders.size());
		payFromTheBalance(form);

		// 发货中, as the old account page opens it; each lot's detail: what was chosen and paid
		AuctionSendingActivity sending = Robolectric.buildActivity(AuctionSendingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				AuctionSendingActivity.class).putExtra("isOrder", 1).putExtra("type", 1)).setup().get();
		// Per-order balance payment: the first order (260) carries the ¥20 delivery, 2400 + 20 =
		// 2420, and the second (261) only its 1200.
		float[] balance = { 2400 + 20, 1200 };
		for (int i = 0; i < 2; i++) {
			// Order numbers run from 260, so i picks 260 then 261.
			ArtUserConcernTest.shownRow((ListView) sending.findViewById(R.id.listView), R.id.tvOrderId, "订单编号：" + (260 + i))
					.findViewById(R.id.layoutOrder).performClick();
			MyAuctionDetailActivity detail = AuctionDetailTest.follow(sending, MyAuctionDetailActivity.class);
			View screen = detail.getWindow().getDecorView();
			assertEquals("得标戊", ArtUserConcernTest.shownText(screen, R.id.tvReceiverName));
			assertEquals("上海上海市徐汇区漕溪路260号", ArtUserConcernTest.shownText(screen, R.id.tvReceiverAddress));
			assertEquals("顺丰快递", ArtUserConcernTest.shownText(screen, R.id.tvTransType));
			assertEquals("余额抵充", ArtUserConcernTest.shownText(screen, R.id.tvPayMode));
			assertEquals(balance[i], detail.logisticInfo.getResidualAmountPayment(), 0.001);
		}
	}

	@Test
	public void alipayLeavesTheLotUnpaid() throws Exception {
		// Pay type 2 goes through the outside payment, which here answers with a failure.
		FillOrderActivity form = orderForm("13800000162", "¥3000.00", 2);
		form.findViewById(R.id.btnConfirm).performClick();
		StartTest.settle();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		AuctionNoPayActivity unpaid = MyAuctionsTest.openRow("13800000162", R.id.auction_relative2, AuctionNoPayActivity.class);
		// The lot must still be listed as unpaid, and the form must stay open for another try.
		MyAuctionsTest.row((ListView) unpaid.findViewById(R.id.listView), "¥3000.00");
		assertFalse(form.isFinishing());
	}
}
