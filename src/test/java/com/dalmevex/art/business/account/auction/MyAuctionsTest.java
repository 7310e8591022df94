/*
 * Tests the four 竞拍 rows of 我的: lots being bid on, won but unpaid, paid and waiting to ship, and
 * shipped. Each test logs in with the shared password 123456, starts the app and switches to the
 * 我的 tab. It then taps a row and follows the started intent into the list screen. Rows are found
 * by building every adapter view and searching its texts, so rows off screen count too. The
 * helpers are also used by FillOrderTest and AddressTest.
 */
package com.dalmevex.art.business.account.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.business.account.ArtUserConcernTest;
import com.dalmevex.art.business.account.order.OrdersTest;
import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.business.auction.AuctionDetailTest;

import com.dalmevex.art.data.UserInfoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** 我的's 竞拍 rows: bidding now, won and unpaid, paid and awaiting shipment, shipped. */
@RunWith(RobolectricTestRunner.class)
public class MyAuctionsTest {

	/** The next test starts logged out, as the app does on a fresh install. */
	@After
	public void logOut() {
		UserInfoModel.getInstance().clear();
	}

	/** Logs the user in, starts the app and taps that 竞拍 row of 我的. */
	static <T extends Activity> T openRow(String phone, int row, Class<T> screen) throws Exception {
		// follow builds the screen from the intent that tapRow's click recorded.
		return AuctionDetailTest.follow(tapRow(phone, row), screen);
	}

	static MainActivity tapRow(String phone, int row) throws Exception {
		// Every account used through here shares the password 123456.
		TestUsers.login(phone, "123456");
		MainActivity main = StartTest.start();
		main.tabHost.setCurrentTabByTag("我的");
		// settle lets the 我的 tab load before its row is tapped.
		StartTest.settle();
		main.findViewById(row).performClick();
		return main;
	}

	/** The row of the list whose texts hold that text. */
	static View row(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A new view per position, so the search does not depend on which rows are laid out on
			// screen.
			View row = adapter.getView(i, null, list);
			if (AuctionDetailTest.texts(row).contains(text)) {
				return row;
			}
		}
		// Failing with the text sought makes a missing row show what was expected.
		throw new AssertionError("no row with " + text);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void biddingNowShowsLeadingAndOutAndOpensTheLot() throws Exception {
		AuctionSaleingActivtity bidding = openRow("13800000160", R.id.auction_relative1, AuctionSaleingActivtity.class);
		View lot = row(((ListView) bidding.findViewById(R.id.listView)), "¥1400.00");
		// User 160 holds the top bid on this lot, so it shows 领先.
		assertEquals("领先", text(lot, R.id.tvBidStatus));
		int position = -1;
		// Finds auction 161's index in the backing items so the item click uses that position; if
		// several match, the last one wins.
		for (int i = 0; i < bidding.items.size(); i++) {
			if (((com.dalmevex.art.data.AuctionSaleingModel) bidding.items.get(i)).getAuctionId().equals("161")) {
				position = i;
			}
		}
		((ListView) bidding.findViewById(R.id.listView)).performItemClick(lot, position, 0);
		Intent open = shadowOf(bidding).getNextStartedActivity();
		assertEquals(AuctionDetailActivity.class.getName(), open.getComponent().getClassName());
		// Tapping a lot opens the auction detail for that lot's id.
		assertEquals("161", open.getStringExtra("auctionId"));

		bidding = openRow("13800000161", R.id.auction_relative1, AuctionSaleingActivtity.class);
		// User 161 bid on the same sale and is outbid, so the lot shows 出局.
		assertEquals("出局", text(row(((ListView) bidding.findViewById(R.id.listView)), "¥1300.00"), R.id.tvBidStatus));
	}

	@Test
	public void wonLotsToPayAddUpAndGoToTheOrderForm() throws Exception {
		AuctionNoPayActivity unpaid = openRow("13800000162", R.id.auction_relative2, AuctionNoPayActivity.class);
		assertEquals(2, unpaid.items.size());
		AuctionNoPayItem late = (AuctionNoPayItem) row(((ListView) unpaid.findViewById(R.id.listView)), "¥2400.00");
		// Of the two won lots, one is past its pay deadline by 2 days and one still has time left.
		assertTrue(text(late, R.id.tvLimitPayTime).startsWith("已超期:2天"));
		AuctionNoPayItem due = (AuctionNoPayItem) row(((ListView) unpaid.findViewById(R.id.listView)), "¥3000.00");
		assertTrue(text(due, R.id.tvLimitPayTime).startsWith("剩余付款时间:"));
		// every row starts ticked; the total follows the ticks
		TextView total = (TextView) unpaid.findViewById(R.id.tvTotalAmount);
		// Both rows start ticked, so the total is 2400 + 3000 = 5400.
		assertEquals("¥5400.00", total.getText().toString());
		unpaid.findViewById(R.id.btnConfirm).performClick();
		Intent fill = shadowOf(unpaid).getNextStartedActivity();
		assertEquals(FillOrderActivity.class.getName(), fill.getComponent().getClassName());
		assertEquals(2, fill.getParcelableArrayListExtra("orderList").size());
		late.checkLayout.performClick();
		// The untick updates the total in a posted task, so the main looper is run before reading
		// it; unticking the 2400 lot leaves 3000.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertEquals("¥3000.00", total.getText().toString());

		due.orderLayout.performClick();
		fill = shadowOf(unpaid).getNextStartedActivity();
		// Tapping one lot's order area sends only that lot to the form, so the list has one order.
		assertEquals(1, fill.getParcelableArrayListExtra("orderList").size());
	}

	@Test
	public void paidAndShippedLotsOpenTheirOrders() throws Exception {
		AuctionNoLogisticActivity paid = openRow("13800000162", R.id.auction_relative3, AuctionNoLogisticActivity.class);
		View order = row(((ListView) paid.findViewById(R.id.listView)), "订单编号：162");
		// The paid list shows the price with two decimals, while the detail below shows the end
		// price with one.
		assertEquals("¥1200.00", text(order, R.id.tvPrice));
		order.findViewById(R.id.layout_all).performClick();
		MyAuctionDetailActivity detail = AuctionDetailTest.follow(paid, MyAuctionDetailActivity.class);
		assertEquals("订单状态:已支付", ((TextView) detail.findViewById(R.id.tvStatus)).getText().toString());
		assertEquals("订单编号:162", ((TextView) detail.findViewById(R.id.tvCode)).getText().toString());

		AuctionReadyToActivity shipped = openRow("13800000162", R.id.auction_relative4, AuctionReadyToActivity.class);
		row(((ListView) shipped.findViewById(R.id.listView)), "订单编号：163").findViewById(R.id.layoutOrder).performClick();
		detail = AuctionDetailTest.follow(shipped, MyAuctionDetailActivity.class);
		// The shipped lot's detail shows both paid and shipped, and the receiver's name.
		assertEquals("订单状态:已支付,已发货", ((TextView) detail.findViewById(R.id.tvStatus)).getText().toString());
		assertEquals("结  标  价:¥1500.0", ((TextView) detail.findViewById(R.id.tvEndPrice)).getText().toString());
		assertTrue(AuctionDetailTest.texts(detail.findViewById(R.id.receiverLayout)).contains("得标丙"));
	}

	@Test
	public void paidLotsStillListAndOpenTheirOrdersWhenTheListRebindsItsRowsAfterADetail() throws Exception {
		// A controller is kept so the list can be paused and resumed after the detail opens.
		ActivityController<AuctionNoLogisticActivity> paid = OrdersTest.controller(tapRow("13800000290", R.id.auction_relative3), AuctionNoLogisticActivity.class);
		ListView list = (ListView) paid.get().findViewById(R.id.listView);
		ArtUserConcernTest.shownRow(list, R.id.tvOrderID, "订单编号：290").findViewById(R.id.layout_all).performClick();
		MyAuctionDetailActivity detail = AuctionDetailTest.follow(paid.get(), MyAuctionDetailActivity.class);
		assertEquals("订单编号:290", ArtUserConcernTest.shownText(detail.getWindow().getDecorView(), R.id.tvCode));
		// back in the list, which reloads into the rows it made before
		paid.pause().resume();
		StartTest.settle();
		assertEquals(2, list.getChildCount());
		ArtUserConcernTest.shownRow(list, R.id.tvOrderID, "订单编号：290");
		ArtUserConcernTest.shownRow(list, R.id.tvOrderID, "订单编号：291").findViewById(R.id.layout_all).performClick();
		detail = AuctionDetailTest.follow(paid.get(), MyAuctionDetailActivity.class);
		assertEquals("订单编号:291", ArtUserConcernTest.shownText(detail.getWindow().getDecorView(), R.id.tvCode));
	}

	@Test
	public void sendingListsThePaidLotsAsTheOldAccountPageOpensItAndOpensTheirOrders() throws Exception {
		TestUsers.login("13800000162", "123456");
		// This list is opened directly with isOrder 1 and type 1 in the intent, not from a 我的 row.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), AuctionSendingActivity.class);
		AuctionSendingActivity sending = Robolectric.buildActivity(AuctionSendingActivity.class,
				start.putExtra("isOrder", 1).putExtra("type", 1)).setup().get();
		View order = ArtUserConcernTest.shownRow((ListView) sending.findViewById(R.id.listView), R.id.tvOrderId, "订单编号：162");
		// This list writes the price with the full-width ¥ sign, unlike the other lists.
		assertEquals("￥1200.00", ArtUserConcernTest.shownText(order, R.id.tvPrice));
		order.findViewById(R.id.layoutOrder).performClick();
		MyAuctionDetailActivity detail = AuctionDetailTest.follow(sending, MyAuctionDetailActivity.class);
		assertEquals("订单状态:已支付,发货中", ArtUserConcernTest.shownText(detail.getWindow().getDecorView(), R.id.tvStatus));
	}
}
