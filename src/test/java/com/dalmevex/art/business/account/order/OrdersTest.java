/*
 * Robolectric tests that drive the order screens from the 我的 tab as a logged-in user would. Each
 * test logs a seed user in, starts the main activity and taps a row, then builds each activity the
 * last one started from the intent it recorded. The helpers chain in that order: startAs, then
 * openRow, then next or controller. returnResult feeds a finished screen's result back, so forms
 * show what was saved. Assertions read visible texts from rows and screens, and some check the
 * server's order lists directly through serverOrders. Tests that set AliPay's static appPaid put
 * it back in a finally block.
 */
package com.dalmevex.art.business.account.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.alipay.sdk.pay.AliPay;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.business.account.auction.AuctionNoLogisticActivity;
import com.dalmevex.art.business.account.auction.AuctionReadyToActivity;
import com.dalmevex.art.common.LoadingItem;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.OrderModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	/** The login lives in a static; the next test starts logged out. */
	@After
	public void logOut() {
		// Runs after every test, failing ones too, so a test that never logs in does not inherit
		// the previous user.
		UserInfoModel.getInstance().clear();
	}

	// ---- helpers: the app from its start, logged in, and the screens a tap opens ----

	/** Logs the seed user in as the login screen does (with its addresses), starts the app, opens 我的. */
	public static MainActivity startAs(String phone) throws InterruptedException {
		// The same login password is used for every seed user in this class.
		TestUsers.login(phone, "123456");
		// Loads the user's addresses as the login screen does, so detail screens can offer the
		// default address, as the unpaid detail test expects.
		ArtApplication.getInstance().fetchAddressList();
		MainActivity main = StartTest.start();
		// Switching tabs and settling lets the fragment build its view and finish its requests
		// before openRow looks rows up by id.
		main.tabHost.setCurrentTabByTag("我的");
		StartTest.settle();
		return main;
	}

	/** Taps a row of 我的 and builds the screen it starts. */
	public static <T extends Activity> T openRow(MainActivity main, int row, Class<T> screen) throws InterruptedException {
		// The 我的 fragment must already exist and have a view, which startAs or an equivalent tab
		// switch ensures.
		main.getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(row).performClick();
		return next(main, screen);
	}

	/** Builds the screen that the activity started last. */
	public static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
		// Drops the controller; tests that must pause and resume the screen later call controller
		// instead.
		return controller(from, screen).get();
	}

	public static <T extends Activity> ActivityController<T> controller(Activity from, Class<T> screen) throws InterruptedException {
		// getNextStartedActivity removes the intent from the recorded queue, so each started
		// screen can be built only once, and calling it again returns the next start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		// Fails at once with the class names when the tap opened a different screen than the test
		// expects.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup runs the activity through create, start and resume; settle then lets its first
		// loads finish.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		StartTest.settle();
		return controller;
	}

	/** Hands the result of a screen started for a result back to its caller. */
	public static void returnResult(Activity caller, Activity screen) {
		// The screen must already have called finish; receiveResult then hands its result code and
		// data to the caller's onActivityResult, matched by the intent it was started with.
		assertTrue(screen.isFinishing());
		shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Opens 配送方式 from the form and saves the delivery it shows first, paid from the balance if asked, back into the form. */
	static void saveDelivery(Activity form, boolean fromTheBalance) throws InterruptedException {
		form.findViewById(R.id.rlChangeTransInfo).performClick();
		SelectTransActivity trans = next(form, SelectTransActivity.class);
		if (fromTheBalance) {
			// Without this tap the pay type stays at the screen's initial choice, which later
			// shows as 支付宝支付 in the form.
			trans.findViewById(R.id.remainLayout).performClick();
		}
		// Saving finishes the screen, which lets returnResult's isFinishing check pass.
		trans.findViewById(R.id.btnSave).performClick();
		returnResult(form, trans);
	}

	/** The list's rows as the screen lays them out. */
	public static List<View> rows(ListView list) {
		// The list is measured and laid out at a fixed 1080 by 8000 size so it creates child views
		// for its rows. The tall height lets every row of these short lists be a child at the same
		// time.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 8000);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Child i sits at adapter position firstVisible + i and is kept only below count minus
			// footers. For example, with 4 adapter items of which 1 is a footer, positions 0 to 2
			// are kept and 3 is dropped.
			if (list.getFirstVisiblePosition() + i < list.getAdapter().getCount() - list.getFooterViewsCount()) {
				rows.add(list.getChildAt(i));
			}
		}
		return rows;
	}

	/** The row that shows that text in that view. */
	public static View row(ListView list, int textView, String text) {
		for (View row : rows(list)) {
			// The match is exact and the first matching row wins. The view must be a TextView or
			// the cast in text fails.
			if (text(row, textView).equals(text)) {
				return row;
			}
		}
		// Thrown as an AssertionError so a missing row fails the test and names the text it looked
		// for.
		throw new AssertionError("no row with " + text);
	}

	/**
	 * findViewById searches the parent's subtree and returns the first view carrying that id.
	 */
	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The text of a view of the screen, which the user sees. */
	public static String text(Activity activity, int id) {
		// Checks visibility first, so a hidden view fails with its resource name instead of
		// yielding text the user cannot see.
		assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).isShown());
		// Searches the whole decor view, so views outside the content layout are found too.
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The texts of a screen's visible text views, in layout order. */
	public static String texts(View view) {
		// GONE and INVISIBLE subtrees add nothing. Each text ends with a bar, giving for example
		// 包裹1|溪山清远|6800.0x1|.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			// Buttons are TextView subclasses, so their labels are included as well; this is why
			// callers strip 查看物流 >| before comparing.
			return ((TextView) view).getText() + "|";
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}

	/** The user's orders of one list (orderType 1, 2, 3) as the server has them now. */
	@SuppressWarnings("unchecked")
	public static List<OrderModel> serverOrders(int userId, int orderType) throws InterruptedException {
		// Asks the server directly, apart from any screen, so a test can check what an action
		// really changed. await blocks until the task is done.
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		task.setUrl("http://www.shop.example/app/findMyOrderInfo?orderType=" + orderType + "&userId=" + userId);
		task.setTargetClass(OrderModel.class);
		// The result is cast to a list of the class set as the target class.
		return (List<OrderModel>) TestUsers.await(task).getResult();
	}

	public static List<Integer> ids(List<OrderModel> orders) {
		List<Integer> ids = new ArrayList<Integer>();
		for (OrderModel order : orders) {
			// Keeps the server's list order, which some tests compare exactly.
			ids.add(order.getGoodsOrdersEntity().getId());
		}
		return ids;
	}

	// ---- job 1: 订单-待付款 ----

	@Test
	public void unpaidOrdersShowPictureAmountNumberAndCountdown() throws InterruptedException {
		MainActivity main = startAs("13800000150");
		OrderNoPayActivity list = openRow(main, R.id.order_relative1, OrderNoPayActivity.class);

		ListView listView = (ListView) list.findViewById(R.id.listView);
		View row = row(listView, R.id.tvCode, "订单编号:150");
		assertEquals("订单金额:¥6800.00", text(row, R.id.tvPrice));
		// A regex is used because the remaining time changes while the test runs, so an exact text
		// cannot be checked.
		assertTrue(text(row, R.id.tvTime), text(row, R.id.tvTime).matches("剩余付款时间：.*2[23].*"));
		assertNotNull(((ImageView) row.findViewById(R.id.ivPic)).getDrawable());
		// Exactly one row shows, so this user has no other unpaid order.
		assertEquals(1, rows(listView).size());
	}

	@Test
	public void aRowRecycledForAnotherOrderCountsDownThatOrderAlone() throws InterruptedException {
		MainActivity main = startAs("13800000157");
		OrderNoPayActivity list = openRow(main, R.id.order_relative1, OrderNoPayActivity.class);
		ListView listView = (ListView) list.findViewById(R.id.listView);
		// Builds the row straight from the adapter with no view to reuse, so the test holds the
		// view and can pass it back later as a recycled view.
		View row = listView.getAdapter().getView(0, null, listView);
		// Removes the trailing seconds, so the prefix stays the same while this order's countdown
		// ticks.
		String first = text(row, R.id.tvTime).replaceAll("\\d+秒$", "");
		// Lets the first order's countdown tick at least once on this row.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// scrolled away, the row shows the other order; its first order's countdown no longer writes to it
		listView.getAdapter().getView(1, row, listView);
		// Thirty steps of 100 ms cover three seconds. If the first order's timer still wrote to
		// the row, its prefix would come back within that time.
		for (int i = 0; i < 30; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			assertFalse(text(row, R.id.tvTime), text(row, R.id.tvTime).startsWith(first));
		}
	}

	@Test
	public void noUnpaidOrdersShowTheEmptyPictureAndRetryOnTap() throws InterruptedException {
		// TestUsers.fresh is used instead of startAs, so no addresses are fetched and the user has
		// no orders.
		TestUsers.fresh();
		MainActivity main = StartTest.start();
		main.tabHost.setCurrentTabByTag("我的");
		StartTest.settle();
		OrderNoPayActivity list = openRow(main, R.id.order_relative1, OrderNoPayActivity.class);

		assertEquals(View.VISIBLE, list.emptyContainer.getVisibility());
		assertNotNull(list.emptyContainer.findViewById(R.id.ivTips));
		// The tap retries; child 0 turning into a LoadingItem before settling shows a request was
		// started. After settling the tips picture returns because the list is still empty.
		list.emptyContainer.performClick();
		assertTrue("loading again", list.emptyContainer.getChildAt(0) instanceof LoadingItem);
		StartTest.settle();
		assertNotNull(list.emptyContainer.findViewById(R.id.ivTips));
	}
	// ---- job 2: an order's detail from each list ----

	@Test
	public void unpaidOrderDetailShowsStatusNumberPackagesAndAmounts() throws InterruptedException {
		MainActivity main = startAs("13800000150");
		OrderNoPayActivity list = openRow(main, R.id.order_relative1, OrderNoPayActivity.class);
		// clickLayout is the row's tap target that opens the detail.
		row((ListView) list.findViewById(R.id.listView), R.id.tvCode, "订单编号:150").findViewById(R.id.clickLayout).performClick();
		MyOrderDetailActivity detail = next(list, MyOrderDetailActivity.class);

		assertEquals("订单状态:未支付", text(detail, R.id.tvStatus));
		assertEquals("订单编号:150", text(detail, R.id.tvCode));
		// no receiver and no delivery on the order yet: the user's default address is offered
		assertEquals("方订单 13800000150\n北京 北京市 海淀区 中关村大街15号", text(detail, R.id.tvRecieveInfo));
		assertTrue(detail.findViewById(R.id.noTransInfo).isShown());
		assertTrue(detail.findViewById(R.id.packageLayout).isShown());
		// Strips the tracking link's label so only package name, goods, price and count are
		// compared.
		assertEquals("包裹1|溪山清远|6800.0x1|", texts(detail.findViewById(R.id.packageLayout)).replace("查看物流 >|", ""));
		assertEquals("商品总额:¥6800.00", text(detail, R.id.tvGoodPrice));
		assertEquals("应付总额:¥6800.00", text(detail, R.id.tvTotal));
		assertEquals("立即支付", text(detail, R.id.tvConfirm));
		assertTrue(detail.findViewById(R.id.btnCancel).isShown());
	}

	@Test
	public void paidOrderTickedOnceOpensItsDetailToShip() throws InterruptedException {
		MainActivity main = startAs("13800000150");
		// Uses controller instead of openRow to keep the controller for the pause and resume
		// below.
		main.getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(R.id.order_relative2).performClick();
		ActivityController<AuctionNoLogisticActivity> list = controller(main, AuctionNoLogisticActivity.class);
		ListView listView = (ListView) list.get().findViewById(R.id.listView);
		// checkLayout toggles the row's selection, and tvTotalNumber counts the selected orders.
		row(listView, R.id.tvOrderID, "订单编号：156").findViewById(R.id.checkLayout).performClick();
		assertEquals("已选择1个订单", text(list.get(), R.id.tvTotalNumber));
		// With one order selected, pay-all opens its detail; with two it opens
		// CombineGoodsActivity instead.
		list.get().findViewById(R.id.btnPayAll).performClick();
		MyOrderDetailActivity detail = next(list.get(), MyOrderDetailActivity.class);

		assertEquals("订单状态:已支付", text(detail, R.id.tvStatus));
		assertEquals("订单编号:156", text(detail, R.id.tvCode));
		assertTrue(detail.findViewById(R.id.packageLayout).isShown());
		assertEquals("包裹1|青瓷茶盏|680.0x2|", texts(detail.findViewById(R.id.packageLayout)).replace("查看物流 >|", ""));
		assertEquals("立即发货", text(detail, R.id.tvConfirm));
		assertEquals(View.GONE, detail.findViewById(R.id.btnCancel).getVisibility());
		// back in the list, which reloads, nothing is selected
		list.pause().resume();
		StartTest.settle();
		assertEquals("已选择0个订单", text(list.get(), R.id.tvTotalNumber));
		assertFalse(list.get().findViewById(R.id.btnPayAll).isEnabled());
	}

	@Test
	public void aDetailThatFailsToLoadOffersToRetryOnTap() throws InterruptedException {
		MainActivity main = startAs("13800000150");
		OrderNoPayActivity list = openRow(main, R.id.order_relative1, OrderNoPayActivity.class);
		row((ListView) list.findViewById(R.id.listView), R.id.tvCode, "订单编号:150").findViewById(R.id.clickLayout).performClick();
		UserInfoModel.getInstance().clear(); // the login is lost as the detail opens: the server has no such order for user 0
		MyOrderDetailActivity detail = next(list, MyOrderDetailActivity.class);
		assertEquals("获取订单信息失败,点击屏幕重试", text(detail, R.id.tvTips));

		// The user logs back in before the retry tap, so the reload finds the order.
		TestUsers.login("13800000150", "123456");
		detail.emptyContainer.performClick();
		StartTest.settle();
		assertEquals("订单状态:未支付", text(detail, R.id.tvStatus));
	}

	// ---- job 3: cancel ----

	@Test
	public void cancelledOrderLeavesTheUnpaidList() throws InterruptedException {
		MainActivity main = startAs("13800000151");
		main.getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(R.id.order_relative1).performClick();
		ActivityController<OrderNoPayActivity> list = controller(main, OrderNoPayActivity.class);
		View row = row((ListView) list.get().findViewById(R.id.listView), R.id.tvCode, "订单编号:152");
		row.findViewById(R.id.clickLayout).performClick();
		MyOrderDetailActivity detail = next(list.get(), MyOrderDetailActivity.class);
		// A second detail for the same order is opened before any cancel, so it can try cancelling
		// afterwards.
		row.findViewById(R.id.btnPay).performClick();
		MyOrderDetailActivity again = next(list.get(), MyOrderDetailActivity.class);

		detail.findViewById(R.id.btnCancel).performClick();
		StartTest.settle();
		// After a successful cancel the first detail finishes itself.
		assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
		// the same order cancelled a second time: the server refuses, the dialog closes, the detail stays
		again.findViewById(R.id.btnCancel).performClick();
		StartTest.settle();
		assertEquals("取消订单失败,只能取消未支付的订单,请重试", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(again.isFinishing());

		list.pause().resume();
		StartTest.settle();
		ListView listView = (ListView) list.get().findViewById(R.id.listView);
		assertTrue(listView.isShown());
		// After the reload only order 184 is left of this user's unpaid orders.
		assertEquals(1, rows(listView).size());
		assertEquals("订单编号:184", text(rows(listView).get(0), R.id.tvCode));
	}

	// ---- job 6: shipped orders and their tracking ----

	@Test
	public void shippedOrderShowsItsDetailAndTracking() throws InterruptedException {
		MainActivity main = startAs("13800000150");
		AuctionReadyToActivity list = openRow(main, R.id.order_relative3, AuctionReadyToActivity.class);
		row((ListView) list.findViewById(R.id.listView), R.id.tvOrderId, "订单编号：158").findViewById(R.id.layoutOrder).performClick();
		MyOrderDetailActivity detail = next(list, MyOrderDetailActivity.class);

		assertEquals("订单状态:已支付,已发货", text(detail, R.id.tvStatus));
		assertEquals("方订单", text(detail, R.id.tvReceiverName));
		assertEquals("北京 北京市 海淀区 中关村大街15号", text(detail, R.id.tvReceiverAddress));
		assertEquals("顺丰快递", text(detail, R.id.tvTransType));
		assertEquals("在线支付", text(detail, R.id.tvPayMode));
		// Spaces are removed so the check ignores the label's spacing.
		assertEquals("运费:¥20.00", text(detail, R.id.tvTransCost).replace(" ", ""));
		// 12020 is the goods total plus the 20 freight.
		assertEquals("应付总额:¥12020.00", text(detail, R.id.tvTotal));
		// A shipped order offers no pay or cancel bar.
		assertEquals(View.GONE, detail.findViewById(R.id.bottomLayout).getVisibility());

		detail.findViewById(R.id.rlCheckLogistic).performClick();
		QueryLogisticActivity tracking = next(detail, QueryLogisticActivity.class);
		assertEquals("物流公司:顺丰快递", text(tracking, R.id.tvCompanyName));
		assertEquals("快递单号:SF158001", text(tracking, R.id.tvCode));
		List<View> events = rows((ListView) tracking.findViewById(R.id.listView));
		assertEquals(3, events.size());
		assertEquals("快件已到达北京转运中心", text(events.get(0), R.id.tvContent));
		assertEquals("2015-05-02 08:30:00", text(events.get(0), R.id.tvTime));
		// The newest event's marker is red and the older ones are gray.
		assertEquals(R.drawable.status_red, shadowOf(events.get(0).findViewById(R.id.ivColor).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.status_gray, shadowOf(events.get(1).findViewById(R.id.ivColor).getBackground()).getCreatedFromResId());
	}

	@Test
	public void signedOrderWithoutTrackingSaysSo() throws InterruptedException {
		MainActivity main = startAs("13800000150");
		AuctionReadyToActivity list = openRow(main, R.id.order_relative3, AuctionReadyToActivity.class);
		row((ListView) list.findViewById(R.id.listView), R.id.tvOrderId, "订单编号：159").findViewById(R.id.layoutOrder).performClick();
		MyOrderDetailActivity detail = next(list, MyOrderDetailActivity.class);
		assertEquals("订单状态:交易成功", text(detail, R.id.tvStatus));

		detail.findViewById(R.id.rlCheckLogistic).performClick();
		QueryLogisticActivity tracking = next(detail, QueryLogisticActivity.class);
		assertEquals("暂无物流信息", text(tracking, R.id.tvTips));
	}
	// ---- job 7: delivery method and pay type ----

	@Test
	public void chosenDeliveryAndBalancePayShowInTheOrder() throws InterruptedException {
		MainActivity main = startAs("13800000150");
		OrderNoPayActivity list = openRow(main, R.id.order_relative1, OrderNoPayActivity.class);
		row((ListView) list.findViewById(R.id.listView), R.id.tvCode, "订单编号:150").findViewById(R.id.clickLayout).performClick();
		MyOrderDetailActivity detail = next(list, MyOrderDetailActivity.class);
		detail.findViewById(R.id.rlChangeTransInfo).performClick();
		SelectTransActivity trans = next(detail, SelectTransActivity.class);

		ListView methods = (ListView) trans.findViewById(R.id.listView);
		assertEquals("顺丰快递   运费:¥20.0", text(rows(methods).get(0), R.id.tvInfo));
		assertEquals("韵达快递   运费:¥12.0", text(rows(methods).get(1), R.id.tvInfo));
		assertEquals("天天快递   运费:¥10.0", text(rows(methods).get(2), R.id.tvInfo));
		assertEquals("余额支付      当前余额:¥3,000", text(trans, R.id.tvRemainMoney));
		// Selects the second delivery method, position 1 with id 1.
		methods.performItemClick(rows(methods).get(1), 1, 1);
		assertEquals(R.drawable.round_selected, shadowOf(((ImageView) rows(methods).get(1).findViewById(R.id.ivStatus)).getDrawable()).getCreatedFromResId());
		trans.findViewById(R.id.remainLayout).performClick();
		trans.findViewById(R.id.btnSave).performClick();
		returnResult(detail, trans);

		// The label joins the pay type, then the method and its fee.
		assertEquals("余额支付韵达快递   快递费:¥12.0", text(detail, R.id.tvTransInfo));
		assertEquals("运费:¥12.00", text(detail, R.id.tvTransCost).replace(" ", ""));
		// 6800 for the goods plus 12 freight gives 6812.
		assertEquals("应付总额:¥6812.00", text(detail, R.id.tvTotal));
		// defaultMode reads 1 once the balance is chosen as the pay type.
		assertEquals(1, detail.defaultMode);
	}
	// ---- job 4: pay an unpaid order ----

	@Test
	public void payingThroughAlipayLeavesTheOrderUnpaid() throws InterruptedException {
		MainActivity main = startAs("13800000150");
		OrderNoPayActivity list = openRow(main, R.id.order_relative1, OrderNoPayActivity.class);
		row((ListView) list.findViewById(R.id.listView), R.id.tvCode, "订单编号:150").findViewById(R.id.clickLayout).performClick();
		MyOrderDetailActivity detail = next(list, MyOrderDetailActivity.class);
		// Confirming before any delivery is chosen only shows a toast.
		detail.findViewById(R.id.btnConfirm).performClick();
		assertEquals("请先选择配送方式", ShadowToast.getTextOfLatestToast());
		saveDelivery(detail, false);
		assertEquals("支付宝支付顺丰快递   快递费:¥20.0", text(detail, R.id.tvTransInfo));

		detail.findViewById(R.id.btnConfirm).performClick();
		StartTest.settle();
		// With AliPay's static appPaid left false, the payment reports failure.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// The server still lists order 150 in the unpaid list, orderType 1.
		assertTrue(ids(serverOrders(150, 1)).contains(150));
		assertEquals("订单状态:未支付", text(detail, R.id.tvStatus));
	}

	// ---- job 5: ship paid orders, the freight from the balance or through Alipay ----

	/** Enters the pay password in the pay dialog and confirms. */
	public static void enterPayPassword(String password) throws InterruptedException {
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPassword)).setText(password);
		// The dialog's own btnConfirm, looked up in the dialog, not the detail screen's.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
		StartTest.settle();
	}

	/** Ships that order of 待发货 from its detail: 韵达快递, the freight from the balance. */
	static MyOrderDetailActivity shipFromTheBalance(MainActivity main, String order) throws InterruptedException {
		// Selecting one order makes pay-all open its detail rather than the combine screen.
		AuctionNoLogisticActivity list = openRow(main, R.id.order_relative2, AuctionNoLogisticActivity.class);
		row((ListView) list.findViewById(R.id.listView), R.id.tvOrderID, "订单编号：" + order).findViewById(R.id.checkLayout).performClick();
		list.findViewById(R.id.btnPayAll).performClick();
		MyOrderDetailActivity detail = next(list, MyOrderDetailActivity.class);
		detail.findViewById(R.id.rlChangeTransInfo).performClick();
		SelectTransActivity trans = next(detail, SelectTransActivity.class);
		ListView methods = (ListView) trans.findViewById(R.id.listView);
		methods.performItemClick(rows(methods).get(1), 1, 1);
		trans.findViewById(R.id.remainLayout).performClick();
		trans.findViewById(R.id.btnSave).performClick();
		returnResult(detail, trans);
		// Only the 12 freight is due, because the goods are already paid.
		assertEquals("应付总额:¥12.00", text(detail, R.id.tvTotal));

		detail.findViewById(R.id.btnConfirm).performClick();
		// The pay password differs from the login password.
		enterPayPassword("654321");
		return detail;
	}

	@Test
	public void oneOrderShipsWithTheFreightFromTheBalance() throws InterruptedException {
		MyOrderDetailActivity detail = shipFromTheBalance(startAs("13800000152"), "153");
		assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
		assertEquals("订单状态:已支付,发货中", text(detail, R.id.tvStatus));
		// After shipping, the server lists the order under orderType 3.
		assertTrue(ids(serverOrders(152, 3)).contains(153));
		// Logging in again reads the balance from the server rather than from the cached user.
		assertEquals(488f, TestUsers.login("13800000152", "123456").getTotalAccount(), 0.001f);
	}

	@Test
	public void theShippedOrderShowsTheFreightPaidFromTheBalance() throws InterruptedException {
		MainActivity main = startAs("13800000156");
		// The same main activity can open 我的 rows again, because each tap queues a new intent for
		// openRow to consume.
		shipFromTheBalance(main, "182");
		AuctionReadyToActivity list = openRow(main, R.id.order_relative3, AuctionReadyToActivity.class);
		row((ListView) list.findViewById(R.id.listView), R.id.tvOrderId, "订单编号：182").findViewById(R.id.layoutOrder).performClick();
		MyOrderDetailActivity detail = next(list, MyOrderDetailActivity.class);
		assertEquals("余额抵充", text(detail, R.id.tvPayMode));
		assertEquals("余额抵充:¥12.00", text(detail, R.id.tvRemain));
	}

	@Test
	public void oneOrderShipsToTheShownAddressWhenAlipayPaysTheFreight() throws InterruptedException {
		// Makes the AliPay path report success. The finally block restores false so later tests
		// see the default.
		ReflectionHelpers.setStaticField(AliPay.class, "appPaid", true);
		try {
			AuctionNoLogisticActivity list = openRow(startAs("13800000156"), R.id.order_relative2, AuctionNoLogisticActivity.class);
			row((ListView) list.findViewById(R.id.listView), R.id.tvOrderID, "订单编号：183").findViewById(R.id.checkLayout).performClick();
			list.findViewById(R.id.btnPayAll).performClick();
			MyOrderDetailActivity detail = next(list, MyOrderDetailActivity.class);
			saveDelivery(detail, false);
			detail.findViewById(R.id.btnConfirm).performClick();
			StartTest.settle();
			assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
			// The test expects the order it just shipped to come first in the shipped list.
			OrderModel shipped = serverOrders(156, 3).get(0);
			assertEquals(183, (int) ids(Arrays.asList(shipped)).get(0));
			// The server stored the address the detail showed for this user.
			assertEquals("上海 上海市 徐汇区 天钥桥路181号", shipped.getGoodsOrdersEntity().getUserAddress());
		} finally {
			ReflectionHelpers.setStaticField(AliPay.class, "appPaid", false);
		}
	}

	@Test
	public void twoOrdersShipTogetherWithTheFreightFromTheBalance() throws InterruptedException {
		MainActivity main = startAs("13800000153");
		main.getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(R.id.order_relative2).performClick();
		ActivityController<AuctionNoLogisticActivity> list = controller(main, AuctionNoLogisticActivity.class);
		ListView listView = (ListView) list.get().findViewById(R.id.listView);
		row(listView, R.id.tvOrderID, "订单编号：154").findViewById(R.id.checkLayout).performClick();
		row(listView, R.id.tvOrderID, "订单编号：155").findViewById(R.id.checkLayout).performClick();
		assertEquals("已选择2个订单", text(list.get(), R.id.tvTotalNumber));
		list.get().findViewById(R.id.btnPayAll).performClick();
		// Two selected orders lead to the combine screen instead of a single detail.
		CombineGoodsActivity combine = next(list.get(), CombineGoodsActivity.class);
		assertEquals("订单编号:8|订单金额:￥7800.0 x 1|订单编号:9|订单金额:￥2400.0 x 1|", texts(combine.findViewById(R.id.dataLayout)));
		assertEquals("方合并  13800000153\n广东 广州市 天河区 体育西路153号", text(combine, R.id.tvRecieveInfo));
		// Passing true pays the freight from the balance, so the pay password dialog follows.
		saveDelivery(combine, true);

		combine.findViewById(R.id.btnConfirmPay).performClick();
		enterPayPassword("654321");
		assertEquals("合并发货成功", ShadowToast.getTextOfLatestToast());
		// The combine screen finishes with a result; the list finishes once it receives it.
		returnResult(list.get(), combine);
		assertTrue(list.get().isFinishing());
		assertEquals(Arrays.asList(155, 154), ids(serverOrders(153, 3)));
		// Both orders share one tracking number, so they went out as a single shipment.
		assertEquals(serverOrders(153, 3).get(0).getGoodsPackageModels().get(0).getThirdLogicticNo(),
				serverOrders(153, 3).get(1).getGoodsPackageModels().get(0).getThirdLogicticNo());
		assertEquals(480f, TestUsers.login("13800000153", "123456").getTotalAccount(), 0.001f);
	}

	/** Ships two orders of 待发货 together (合并发货), 顺丰快递 paid through Alipay. */
	static void shipTogetherThroughAlipay(String phone, String first, String second) throws InterruptedException {
		MainActivity main = startAs(phone);
		AuctionNoLogisticActivity list = openRow(main, R.id.order_relative2, AuctionNoLogisticActivity.class);
		ListView listView = (ListView) list.findViewById(R.id.listView);
		row(listView, R.id.tvOrderID, "订单编号：" + first).findViewById(R.id.checkLayout).performClick();
		row(listView, R.id.tvOrderID, "订单编号：" + second).findViewById(R.id.checkLayout).performClick();
		list.findViewById(R.id.btnPayAll).performClick();
		CombineGoodsActivity combine = next(list, CombineGoodsActivity.class);
		saveDelivery(combine, false);

		combine.findViewById(R.id.btnConfirmPay).performClick();
		StartTest.settle();
	}

	@Test
	public void twoOrdersShippedThroughAlipayStayUnshipped() throws InterruptedException {
		shipTogetherThroughAlipay("13800000154", "151", "157");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// On failure, both orders stay in the to-ship list, orderType 2.
		assertTrue(ids(serverOrders(154, 2)).containsAll(Arrays.asList(151, 157)));
	}

	@Test
	public void twoOrdersShipTogetherWhenAlipayPaysTheFreight() throws InterruptedException {
		ReflectionHelpers.setStaticField(AliPay.class, "appPaid", true);
		try {
			shipTogetherThroughAlipay("13800000155", "180", "181");
			assertEquals("合并发货成功", ShadowToast.getTextOfLatestToast());
			List<OrderModel> shipped = serverOrders(155, 3);
			// The server returns the two orders in this order; index 1 is order 180.
			assertEquals(Arrays.asList(181, 180), ids(shipped));
			assertEquals("顺丰快递", shipped.get(1).getGoodsOrdersEntity().getDispatchingModeName());
			assertEquals("上海 上海市 徐汇区 天钥桥路180号", shipped.get(1).getGoodsOrdersEntity().getUserAddress());
		} finally {
			ReflectionHelpers.setStaticField(AliPay.class, "appPaid", false);
		}
	}
}
