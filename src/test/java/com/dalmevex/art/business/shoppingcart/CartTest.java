/*
 * Logs a seed user in, opens the cart from the 我的 tab, and reads the cart rows as the laid-out
 * children of its list. Check-out builds ShoppingOrderActivity from the intent the confirm button
 * starts. Address and delivery choices are fed back with receiveResult under request codes 1010
 * and 1011, standing in for the screens that would answer. serverCart asks the server for the cart
 * directly, so a removal can be checked on both sides. The logged-in user is a singleton, so
 * @After clears it.
 */
package com.dalmevex.art.business.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.business.account.auction.SelectAddressActivity;
import com.dalmevex.art.business.account.order.SelectTransActivity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AddressModel;
import com.dalmevex.art.data.LogisticModel;
import com.dalmevex.art.data.OrderCartModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The cart (我的 → 购物车) and its check-out into the order form; seed users 170-172 hold carts. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	/** The logged-in user is process-wide: no other test starts logged in as this one's. */
	@After
	public void logOut() {
		// Runs after each test, including a failed one.
		UserInfoModel.getInstance().clear();
	}

	/** Logs the seed user in (as LoginTaskListener does, with its addresses, none left from another), then 我的 → 购物车. */
	static ShopingCartNoPayActivity openCart(String phone) throws InterruptedException {
		TestUsers.login(phone, "123456");
		// The default address is cleared before the fetch, so the order form's contact row can
		// only show this user's own address, the one the check-out test expects.
		ArtApplication.getInstance().setDefaultAddress(null);
		ArtApplication.getInstance().fetchAddressList();
		MainActivity main = StartTest.start();
		// The tab switch has to settle before order_relative4 can be found and tapped.
		main.tabHost.setCurrentTabByTag("我的");
		StartTest.settle();
		main.findViewById(R.id.order_relative4).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ShopingCartNoPayActivity.class.getName(), next.getComponent().getClassName());
		ShopingCartNoPayActivity cart = Robolectric.buildActivity(ShopingCartNoPayActivity.class, next).setup().get();
		StartTest.settle();
		return cart;
	}

	/** The rows the list shows, laid out. */
	static List<ShopingCartNoPayItem> rows(ShopingCartNoPayActivity cart) {
		// Idling 100 ms lets the list lay out its children. Only ShopingCartNoPayItem children are
		// kept, so other child views are skipped, and only rows on screen are counted.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		List<ShopingCartNoPayItem> rows = new ArrayList<ShopingCartNoPayItem>();
		for (int i = 0; i < cart.listView.getChildCount(); i++) {
			if (cart.listView.getChildAt(i) instanceof ShopingCartNoPayItem) {
				rows.add((ShopingCartNoPayItem) cart.listView.getChildAt(i));
			}
		}
		return rows;
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String title(ShopingCartNoPayActivity cart) {
		return cart.getTitleBar().getTextTitle().getText().toString();
	}

	/** 结算 with the cart's selection: the order form (填写订单), built from the started intent. */
	static ShoppingOrderActivity checkOut(ShopingCartNoPayActivity cart) throws InterruptedException {
		// The button's click only queues the intent; the form is then built from it.
		cart.findViewById(R.id.btnConfirm).performClick();
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(ShoppingOrderActivity.class.getName(), next.getComponent().getClassName());
		ShoppingOrderActivity order = Robolectric.buildActivity(ShoppingOrderActivity.class, next).setup().get();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return order;
	}

	/** The order form's row of that section, as its list makes it. */
	static View section(ShoppingOrderActivity order, SectionType section) {
		// Returns a fresh view for the first adapter position whose item is the section constant
		// itself (compared with ==), and fails the test if no position holds it.
		ListView list = order.listView;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == section) {
				return list.getAdapter().getView(i, null, list);
			}
		}
		throw new AssertionError(section + " not shown");
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps the order form's row of that section; answers the intent it starts. */
	static Intent tapSection(ShoppingOrderActivity order, SectionType section) {
		ListView list = order.listView;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == section) {
				// The click passes a null view and uses i as both position and id, so the form's
				// handler works from the position alone.
				list.performItemClick(null, i, i);
				return shadowOf(order).getNextStartedActivity();
			}
		}
		throw new AssertionError(section + " not shown");
	}

	/** The pay and delivery row: SelectTransActivity opens and answers (1011) as its 确定 does. */
	static void chooseDelivery(ShoppingOrderActivity order, int payType, int logisticId, String name, float freight) {
		Intent select = tapSection(order, SectionType.SectionTypePayType);
		assertEquals(SelectTransActivity.class.getName(), select.getComponent().getClassName());
		LogisticModel logistic = new LogisticModel();
		logistic.setId(logisticId);
		logistic.setName(name);
		logistic.setDefaultCost(freight);
		Bundle bundle = new Bundle();
		// The result mirrors what SelectTransActivity returns: a LogisticModel in a Bundle under
		// "data" and the pay type under "isRemain", answered with request code 1011.
		bundle.putSerializable("data", logistic);
		Intent data = new Intent().putExtra("data", bundle).putExtra("isRemain", payType);
		shadowOf(order).receiveResult(select, 1011, data);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
	}

	/** The user's cart as the server holds it. */
	static List<OrderCartModel> serverCart() throws InterruptedException {
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		// The URL uses the id of whoever is logged in now.
		task.setUrl("http://www.shop.example/app/myGoodsCart?userId=" + UserInfoModel.getInstance().getId());
		// setTargetClass makes the task return a List of OrderCartModel instead of a String, which
		// is why the unchecked cast holds.
		task.setTargetClass(OrderCartModel.class);
		return (List<OrderCartModel>) TestUsers.await(task).getResult();
	}

	@Test
	public void cartShowsItsRowsAllSelected() throws InterruptedException {
		ShopingCartNoPayActivity cart = openCart("13800000170");
		// The title counts three rows and all three start selected: 14500 in total, of which row 0
		// is 6800.
		assertEquals("购物车(3)", title(cart));
		List<ShopingCartNoPayItem> rows = rows(cart);
		assertEquals(3, rows.size());
		assertEquals("溪山清远", rows.get(0).titleView.getText().toString());
		assertEquals("￥6800.00", rows.get(0).priceView.getText().toString());
		assertTrue(rows.get(0).pictureView.getDrawable() != null);
		for (ShopingCartNoPayItem row : rows) {
			assertEquals(View.GONE, row.soldOutView.getVisibility());
			assertTrue(row.checkBox.isChecked());
		}
		assertTrue(cart.checkAll.isChecked());
		assertEquals("￥14500.00", text(cart, R.id.tvTotalAmount));
		assertTrue(cart.findViewById(R.id.btnConfirm).isEnabled());
	}

	@Test
	public void soldOutGoodsAreMarkedAndRefused() throws InterruptedException {
		ShopingCartNoPayActivity cart = openCart("13800000171");
		// The toast already appears when the cart opens. The sold-out row starts unselected, so
		// the total is 0.00 and confirm is disabled.
		assertEquals("选择中含有已售罄商品，请删除已售罄商品", ShadowToast.getTextOfLatestToast());
		List<ShopingCartNoPayItem> rows = rows(cart);
		assertEquals("松风", rows.get(0).titleView.getText().toString());
		assertEquals(View.VISIBLE, rows.get(0).soldOutView.getVisibility());
		assertEquals("￥0.00", text(cart, R.id.tvTotalAmount));
		assertFalse(cart.findViewById(R.id.btnConfirm).isEnabled());

		// A tap on a sold-out row only shows a toast and leaves it unchecked. A tap on row 1
		// selects it for 800.00, and select-all stays off because the sold-out row is not
		// selected.
		rows.get(0).orderLayout.performClick();
		assertEquals("该商品已下架或已售罄，请删除掉已售罄商品", ShadowToast.getTextOfLatestToast());
		assertFalse(rows.get(0).checkBox.isChecked());
		rows.get(1).orderLayout.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(rows.get(1).checkBox.isChecked());
		assertEquals("￥800.00", text(cart, R.id.tvTotalAmount));
		assertFalse(cart.checkAll.isChecked());
	}

	@Test
	public void emptyCartShowsItsPicture() throws InterruptedException {
		TestUsers.fresh();
		MainActivity main = StartTest.start();
		main.tabHost.setCurrentTabByTag("我的");
		StartTest.settle();
		main.findViewById(R.id.order_relative4).performClick();
		ShopingCartNoPayActivity cart = Robolectric.buildActivity(ShopingCartNoPayActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		StartTest.settle();
		assertEquals("购物车", title(cart));
		assertEquals(View.VISIBLE, cart.emptyContainer.getVisibility());
		assertTrue(cart.emptyContainer.findViewById(R.id.ivTips).isShown());
	}

	@Test
	public void selectionAndSelectAllMoveTheTotal() throws InterruptedException {
		ShopingCartNoPayActivity cart = openCart("13800000170");
		List<ShopingCartNoPayItem> rows = rows(cart);
		// Deselecting row 0 takes its 6800 off: 14500 − 6800 = 7700. Tapping it again restores
		// 14500 and turns select-all back on.
		rows.get(0).orderLayout.performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(rows.get(0).checkBox.isChecked());
		assertFalse(cart.checkAll.isChecked());
		assertEquals("￥7700.00", text(cart, R.id.tvTotalAmount));
		rows.get(0).orderLayout.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(cart.checkAll.isChecked());
		assertEquals("￥14500.00", text(cart, R.id.tvTotalAmount));

		// line_check toggles every row: off gives 0.00 and disables confirm, on again gives back
		// the full 14500.
		cart.findViewById(R.id.line_check).performClick();
		assertFalse(cart.checkAll.isChecked());
		assertEquals("￥0.00", text(cart, R.id.tvTotalAmount));
		assertFalse(cart.findViewById(R.id.btnConfirm).isEnabled());
		for (ShopingCartNoPayItem row : rows(cart)) {
			assertFalse(row.checkBox.isChecked());
		}
		cart.findViewById(R.id.line_check).performClick();
		assertTrue(cart.checkAll.isChecked());
		assertEquals("￥14500.00", text(cart, R.id.tvTotalAmount));
	}

	@Test
	public void removingARowChangesTheCartHereAndOnTheServer() throws InterruptedException {
		ShopingCartNoPayActivity cart = openCart("13800000172");
		// User 172 holds two rows totalling 17600. Deleting row 0 leaves 湖畔晨光 at 5600, so the
		// deleted row was 12000, and the server keeps only goodsId "7".
		assertEquals("￥17600.00", text(cart, R.id.tvTotalAmount));
		rows(cart).get(0).deleteButton.performClick();
		StartTest.settle();
		List<ShopingCartNoPayItem> rows = rows(cart);
		assertEquals(1, rows.size());
		assertEquals("湖畔晨光", rows.get(0).titleView.getText().toString());
		assertEquals("购物车(1)", title(cart));
		assertEquals("￥5600.00", text(cart, R.id.tvTotalAmount));
		List<OrderCartModel> left = serverCart();
		assertEquals(1, left.size());
		assertEquals("7", left.get(0).getGoodsId());
	}

	@Test
	public void pullingDownClearsTheSelectionAndReloads() throws InterruptedException {
		ShopingCartNoPayActivity cart = openCart("13800000170");
		long now = SystemClock.uptimeMillis();
		// A down at y 5 and an up at y 400 with no move in between, sent straight to the list's
		// onTouchEvent. This counts as a pull: it clears the selection to 0.00 and reloads the
		// same three rows.
		cart.listView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 5, 0));
		cart.listView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 400, 0));
		StartTest.settle();
		assertEquals(0, cart.selectedList.size());
		assertEquals("￥0.00", text(cart, R.id.tvTotalAmount));
		assertFalse(cart.findViewById(R.id.btnConfirm).isEnabled());
		assertEquals(3, rows(cart).size());
		assertEquals("购物车(3)", title(cart));
	}

	@Test
	public void checkOutOpensTheOrderFormWithTheSelection() throws InterruptedException {
		ShopingCartNoPayActivity cart = openCart("13800000170");
		// The tap deselects row 2, so the order gets rows 0 and 1: 14500 − 4500 = 6800 + 3200 =
		// 10000.
		rows(cart).get(2).orderLayout.performClick();
		ShoppingOrderActivity order = checkOut(cart);
		assertEquals("填写订单", order.getTitleBar().getTextTitle().getText().toString());
		List<String> goods = new ArrayList<String>();
		for (int i = 0; i < order.listView.getAdapter().getCount(); i++) {
			if (order.listView.getAdapter().getItem(i) == SectionType.SectionTypeDetail) {
				View row = order.listView.getAdapter().getView(i, null, order.listView);
				goods.add(text(row, R.id.tvName) + " " + text(row, R.id.tvPrice));
			}
		}
		assertEquals("[溪山清远 ¥6,800, 春江晓景 ¥3,200]", goods.toString());
		assertEquals("¥10000.00", text(section(order, SectionType.SectionTypeHeader), R.id.tvTotalAmount));
		// The contact row shows the seed user's address from the fetch in openCart.
		assertTrue(text(section(order, SectionType.SectionTypeContact), R.id.tvRecieveInfo).contains("光华路170号"));
		// noTransInfo stays visible until a pay type and delivery are chosen.
		assertEquals(View.VISIBLE, section(order, SectionType.SectionTypePayType).findViewById(R.id.noTransInfo).getVisibility());

		Intent address = tapSection(order, SectionType.SectionTypeContact);
		assertEquals(SelectAddressActivity.class.getName(), address.getComponent().getClassName());
		AddressModel other = new AddressModel();
		other.setReceiverName("另一人");
		other.setAddress("建国路9号");
		Bundle picked = new Bundle();
		picked.putSerializable("data", other);
		// Request code 1010 answers the address screen with another AddressModel, and the contact
		// row then shows that receiver.
		shadowOf(order).receiveResult(address, 1010, new Intent().putExtra("data", picked));
		assertTrue(text(section(order, SectionType.SectionTypeContact), R.id.tvRecieveInfo).startsWith("另一人"));
		// Pay type 2 with a freight of 20 adds to the goods: 10000 + 20 = 10020. The row shows the
		// payment label and the courier name.
		chooseDelivery(order, 2, 1, "顺丰快递", 20);
		assertEquals("¥10020.00", text(section(order, SectionType.SectionTypeHeader), R.id.tvTotalAmount));
		assertEquals("支付宝支付   顺丰快递", text(section(order, SectionType.SectionTypePayType), R.id.tvTransInfo));
	}
}
