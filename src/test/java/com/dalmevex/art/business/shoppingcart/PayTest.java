/*
 * Tests the order form's payment paths: paying from the balance after the pay password is checked,
 * setting a pay password when the user has none, and paying through Alipay or WeChat. Each test
 * builds a form with orderForm, taps 确定, answers the dialog that shows with enter, and then asks
 * the server with serverUser and serverOrders what really changed. The logged-in UserInfoModel
 * singleton is shared by every helper and is cleared after each test. AliPay's static appPaid flag
 * decides whether Alipay answers paid, and the one test that sets it restores it in a finally
 * block.
 */
package com.dalmevex.art.business.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.dalmevex.alipay.sdk.pay.AliPay;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.business.account.auction.AuctionNoLogisticActivity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.OrderModel;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.wxapi.WXPayEntryActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Paying the order form (填写订单): from the balance behind the pay password, or through the Alipay and
 * WeChat stand-ins, which answer unpaid. Seed users 170-177 (pay password 170170, 174 has none).
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/** The logged-in user is process-wide: no other test starts logged in as this one's. */
	@After
	public void logOut() {
		UserInfoModel.getInstance().clear();
	}

	/** The seed user's cart, all of it checked out, with that pay type and 顺丰快递 (¥20). */
	static ShoppingOrderActivity orderForm(String phone, int payType) throws InterruptedException {
		// Checking out the whole cart and then choosing 顺丰快递 puts its fee of 20 into the total,
		// which is why the balance assertions below subtract 20 after the goods' price.
		ShoppingOrderActivity order = CartTest.checkOut(CartTest.openCart(phone));
		CartTest.chooseDelivery(order, payType, 1, "顺丰快递", 20);
		return order;
	}

	/** Types into the dialog that shows and taps its 确定. */
	static Dialog enter(String... passwords) throws InterruptedException {
		// The dialog is found as the latest one shown, so enter must come right after the tap that
		// opens it; if no dialog is showing, the assertion fails before any text is typed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.etPassword)).setText(passwords[0]);
		// One argument fills only the password field, as the pay dialog needs. Two arguments also
		// fill the confirmation field, as the set-password dialog needs.
		if (passwords.length > 1) {
			((EditText) dialog.findViewById(R.id.et_comfire_Password)).setText(passwords[1]);
		}
		dialog.findViewById(R.id.btnConfirm).performClick();
		// Settling lets the request started by 确定 finish, so callers can check the toast, the
		// dialog and the server state straight after.
		StartTest.settle();
		return dialog;
	}

	/** The user as the server answers it (findUserCenterInfo). */
	static UserInfoModel serverUser() throws InterruptedException {
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		// The user id is read from the logged-in singleton, so this only works before logOut
		// clears it.
		task.setUrl("http://www.shop.example/app/findUserCenterInfo?userId=" + UserInfoModel.getInstance().getId());
		task.setTargetClass(UserInfoModel.class);
		return (UserInfoModel) TestUsers.await(task).getResult();
	}

	/** The user's shop orders in that state on the server (findMyOrderInfo: 1 unpaid, 2 to be shipped). */
	static int serverOrders(int state) throws InterruptedException {
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		task.setUrl("http://www.shop.example/app/findMyOrderInfo?orderType=" + state + "&userId=" + UserInfoModel.getInstance().getId());
		task.setTargetClass(OrderModel.class);
		// The answer is a list of orders, and its size is the count in that state.
		return ((List<?>) TestUsers.await(task).getResult()).size();
	}

	/** 支付成功 shows; its 确定 leads to the shop orders to be shipped (待发货). */
	static void assertPaid(ShoppingOrderActivity order) {
		AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("支付成功", shadowOf(success).getMessage().toString());
		// Earlier started activities are cleared first, so the next started intent is the one the
		// success button starts and not an older one.
		shadowOf(order).clearNextStartedActivities();
		success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the button posts before the started intent is read.
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(order).getNextStartedActivity();
		assertEquals(AuctionNoLogisticActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("type", -1));
		assertTrue(order.isFinishing());
	}

	@Test
	public void submittingNeedsAnAddressAndADelivery() throws InterruptedException {
		// User 171's form is checked out with one row tapped and no consignee, so 确定 stops at the
		// consignee toast. User 170's form is made without chooseDelivery, so it stops at the pay
		// and delivery toast.
		ShopingCartNoPayActivity cart = CartTest.openCart("13800000171");
		CartTest.rows(cart).get(1).orderLayout.performClick();
		CartTest.checkOut(cart).findViewById(R.id.btnConfirm).performClick();
		assertEquals("请先选择收货人信息", ShadowToast.getTextOfLatestToast());

		ShoppingOrderActivity order = CartTest.checkOut(CartTest.openCart("13800000170"));
		order.findViewById(R.id.btnConfirm).performClick();
		assertEquals("请选择支付及配送方式", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void balancePayChecksThePayPasswordAndTakesTheMoney() throws InterruptedException {
		// Pay type 1 opens the pay-password dialog, which makes it the balance payment in these
		// tests.
		ShoppingOrderActivity order = orderForm("13800000173", 1);
		order.findViewById(R.id.btnConfirm).performClick();
		Dialog dialog = enter("170170");
		assertTrue(!dialog.isShowing());
		UserInfoModel user = serverUser();
		// The expected balance is 20000 − 800 − 20 = 19180: the starting balance, less the goods,
		// less the delivery fee chosen in orderForm.
		assertEquals(20000 - 800 - 20, user.getTotalAccount(), 0.001);
		// The paid order is now to be shipped, and the cart on the server is empty.
		assertEquals(1, serverOrders(2));
		assertEquals(0, CartTest.serverCart().size());
		assertPaid(order);
	}

	@Test
	public void aWrongPayPasswordPaysNothing() throws InterruptedException {
		ShoppingOrderActivity order = orderForm("13800000170", 1);
		order.findViewById(R.id.btnConfirm).performClick();
		// A wrong password keeps the dialog open and changes nothing: the balance stays 100 and
		// the server cart keeps its 3 rows.
		Dialog dialog = enter("000000");
		assertEquals("支付密码不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals(100, serverUser().getTotalAccount(), 0.001);
		assertEquals(3, CartTest.serverCart().size());
	}

	@Test
	public void withoutAPayPasswordItIsSetFirst() throws InterruptedException {
		ShoppingOrderActivity order = orderForm("13800000174", 1);
		order.findViewById(R.id.btnConfirm).performClick();
		// A pair that differs shows the mismatch toast and leaves the set-password dialog open;
		// the matching pair then closes it.
		Dialog set = enter("2468", "8642");
		assertEquals("输入的密码不一致", ShadowToast.getTextOfLatestToast());
		enter("2468", "2468");
		assertTrue(!set.isShowing());
		// the app keeps only that a pay password is set, not the password
		assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).getString("payPassword", null));
		assertEquals("1", serverUser().getPayPassword());
		// After the password is set, the pay dialog shows, and the new password pays. The balance
		// becomes 20000 − 2400 − 20 = 17580.
		enter("2468");
		assertEquals(20000 - 2400 - 20, serverUser().getTotalAccount(), 0.001);
		assertPaid(order);
	}

	@Test
	public void alipayMakesTheOrderAndTheStandInLeavesItUnpaid() throws InterruptedException {
		// Pay type 2 is Alipay. With appPaid unset, Alipay answers unpaid, yet the order is made:
		// one unpaid order, none to ship, balance still 100, cart emptied.
		ShoppingOrderActivity order = orderForm("13800000175", 2);
		order.findViewById(R.id.btnConfirm).performClick();
		StartTest.settle();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(1, serverOrders(1));
		assertEquals(0, serverOrders(2));
		assertEquals(100, serverUser().getTotalAccount(), 0.001);
		assertEquals(0, CartTest.serverCart().size());
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		// No success dialog may be showing; null covers the case where this test never showed one.
		assertTrue(latest == null || !latest.isShowing());
	}

	@Test
	public void wechatPayGoesToWeChatWhichAnswersUnpaid() throws InterruptedException {
		// Pay type 3 makes the order and starts WXPayEntryActivity. Building that screen from the
		// intent unchanged gives the failure toast and closes only that screen, not the form.
		ShoppingOrderActivity order = orderForm("13800000176", 3);
		order.findViewById(R.id.btnConfirm).performClick();
		StartTest.settle();
		assertEquals(1, serverOrders(1));
		Intent wechat = shadowOf(order).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup().get();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
		assertTrue(!order.isFinishing());
		// another app's broadcast of the pay-success action closes nothing
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("PAY_SUCCESS"));
		// Idling delivers the broadcast before the form is checked.
		ShadowLooper.idleMainLooper();
		assertTrue(!order.isFinishing());
		// paying again, WeChat's answer that it is paid (set here by the test alone) closes the form
		order.findViewById(R.id.btnConfirm).performClick();
		StartTest.settle();
		// The second started intent gets errcode 0 added. Building the WeChat screen from it and
		// idling closes the form.
		Intent paid = shadowOf(order).getNextStartedActivity().putExtra("_wxapi_baseresp_errcode", 0);
		Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup();
		ShadowLooper.idleMainLooper();
		assertTrue(order.isFinishing());
	}

	@Test
	public void anAlipayPaymentThatSucceedsMovesTheOrderOn() throws InterruptedException {
		// Setting appPaid makes Alipay answer paid. The finally block sets it back to false,
		// because the flag is static and the unpaid Alipay test depends on it being false.
		ReflectionHelpers.setStaticField(AliPay.class, "appPaid", true);
		try {
			ShoppingOrderActivity order = orderForm("13800000177", 2);
			order.findViewById(R.id.btnConfirm).performClick();
			StartTest.settle();
			// A paid Alipay order moves from unpaid to to be shipped.
			assertEquals(0, serverOrders(1));
			assertEquals(1, serverOrders(2));
			assertPaid(order);
		} finally {
			ReflectionHelpers.setStaticField(AliPay.class, "appPaid", false);
		}
	}
}
