/*
 * Tests the delivery-address screens reached from an order waiting to ship: picking, adding,
 * editing, deleting and the ten-address limit. openAddresses logs in user 154, ticks order 157 and
 * pays it, which opens the order detail. From there it taps the receiver row and returns a
 * controller for SelectAddressActivity. Results go back to the calling screen through
 * returnResult, and each change is checked both on screen and through serverAddresses, which
 * fetches the user's list directly. An @After logout clears the login held in a static, because
 * the login would otherwise carry into the next test.
 */
package com.dalmevex.art.business.account.auction;

import static com.dalmevex.art.business.account.order.OrdersTest.controller;
import static com.dalmevex.art.business.account.order.OrdersTest.next;
import static com.dalmevex.art.business.account.order.OrdersTest.openRow;
import static com.dalmevex.art.business.account.order.OrdersTest.returnResult;
import static com.dalmevex.art.business.account.order.OrdersTest.row;
import static com.dalmevex.art.business.account.order.OrdersTest.rows;
import static com.dalmevex.art.business.account.order.OrdersTest.startAs;
import static com.dalmevex.art.business.account.order.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.business.account.order.MyOrderDetailActivity;
import com.dalmevex.art.business.account.order.SelectAddressTypeActivity;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.AddressModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses, reached from the receiver row of an order that is to ship (user 154's order 157). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	/**
	 * Set by openAddresses; the tests return the address screen's result into it and read the
	 * receiver shown there.
	 */
	MyOrderDetailActivity detail;

	/** The login lives in a static; the next test starts logged out. */
	@After
	public void logOut() {
		UserInfoModel.getInstance().clear();
	}

	ActivityController<SelectAddressActivity> openAddresses() throws InterruptedException {
		// Logs in as the user and starts the app; the steps below follow 我的 → the to-ship orders →
		// order 157 → its detail.
		MainActivity main = startAs("13800000154");
		AuctionNoLogisticActivity list = openRow(main, R.id.order_relative2, AuctionNoLogisticActivity.class);
		// Only order 157's row is ticked, so paying all opens the detail for that one order.
		row((ListView) list.findViewById(R.id.listView), R.id.tvOrderID, "订单编号：157").findViewById(R.id.checkLayout).performClick();
		list.findViewById(R.id.btnPayAll).performClick();
		detail = next(list, MyOrderDetailActivity.class);
		detail.findViewById(R.id.rlChangeReceiverMsg).performClick();
		// Returns a controller rather than the activity so a test can pause and resume the list to
		// make it reload.
		return controller(detail, SelectAddressActivity.class);
	}

	@SuppressWarnings("unchecked")
	static List<AddressModel> serverAddresses() throws InterruptedException {
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		task.setUrl("http://www.shop.example/app/findUserAddressList?userId=" + UserInfoModel.getInstance().getId());
		task.setTargetClass(AddressModel.class);
		return (List<AddressModel>) TestUsers.await(task).getResult();
	}

	static AddressModel serverAddress(String receiver) throws InterruptedException {
		// Returns the first address whose receiver matches, or null when none does, which the
		// delete test relies on.
		for (AddressModel address : serverAddresses()) {
			if (address.getReceiverName().equals(receiver)) {
				return address;
			}
		}
		return null;
	}

	@Test
	public void pickedAddressBecomesTheDefaultAndReturnsToTheOrder() throws InterruptedException {
		SelectAddressActivity addresses = openAddresses().get();
		ListView list = (ListView) addresses.findViewById(R.id.listView);
		assertEquals("上海 上海市 徐汇区 漕溪北路155号", text(row(list, R.id.tvName, "方选用"), R.id.tvAddress));
		row(list, R.id.tvName, "方选用").findViewById(R.id.layoutContent).performClick();
		// settle lets the default-address update finish before the result is handed back to the
		// order detail.
		StartTest.settle();
		returnResult(detail, addresses);

		// The detail shows the name and phone, a line break, then the province, city, district and
		// street separated by spaces.
		assertEquals("方选用 13800000155\n上海 上海市 徐汇区 漕溪北路155号", text(detail, R.id.tvRecieveInfo));
		// Picking an address makes it the default on the server ("1") and clears the previous
		// default, 方地址, to "0".
		assertEquals("1", serverAddress("方选用").getIsDefault());
		assertEquals("0", serverAddress("方地址").getIsDefault());
	}

	@Test
	public void newAddressTakesItsRegionsFromThePickers() throws InterruptedException {
		ActivityController<SelectAddressActivity> addresses = openAddresses();
		addresses.get().findViewById(R.id.right_button).performClick();
		AddAddressActivity add = next(addresses.get(), AddAddressActivity.class);
		((EditText) add.findViewById(R.id.etReceiverName)).setText("方新增");
		((EditText) add.findViewById(R.id.etPhone)).setText("13800000158");
		((EditText) add.findViewById(R.id.etAddress)).setText("福华路158号");
		// One picker per level: country, province, city, then county; each opens
		// SelectAddressTypeActivity and returns the chosen row.
		int[] pickers = { R.id.chooseCountry, R.id.chooseProvince, R.id.chooseCity, R.id.chooseCounTown };
		String[] picks = { "中国", "广东", "深圳市", "福田区" };
		for (int level = 0; level < 4; level++) {
			add.findViewById(pickers[level]).performClick();
			SelectAddressTypeActivity regions = next(add, SelectAddressTypeActivity.class);
			ListView list = (ListView) regions.findViewById(R.id.listView);
			// Finds the row's index among the list's rows so performItemClick gets a matching view
			// and position.
			int position = rows(list).indexOf(row(list, R.id.tvContent, picks[level]));
			list.performItemClick(rows(list).get(position), position, position);
			returnResult(add, regions);
		}
		// The country is chosen but not shown; only the province, city and county labels are
		// compared.
		assertEquals("广东|深圳市|福田区", text(add, R.id.tvProvince) + "|" + text(add, R.id.tvCity) + "|" + text(add, R.id.tvCountown));
		add.findViewById(R.id.btnSave).performClick();
		StartTest.settle();

		assertEquals("新增收货人信息成功", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		// Pausing and resuming the list makes it reload, which brings in the address just saved.
		addresses.pause().resume();
		StartTest.settle();
		assertEquals("广东 深圳市 福田区 福华路158号",
				text(row((ListView) addresses.get().findViewById(R.id.listView), R.id.tvName, "方新增"), R.id.tvAddress));
		// The county picked as 福田区 must be stored under id 440304.
		assertEquals(440304, serverAddress("方新增").getCountyTownId());
	}

	@Test
	public void editedAddressIsSaved() throws InterruptedException {
		SelectAddressActivity addresses = openAddresses().get();
		row((ListView) addresses.findViewById(R.id.listView), R.id.tvName, "方修改").findViewById(R.id.btnEdit).performClick();
		AddAddressActivity edit = next(addresses, AddAddressActivity.class);
		// The edit form starts filled from the chosen address, down to the county label.
		assertEquals("天河路156号", ((EditText) edit.findViewById(R.id.etAddress)).getText().toString());
		assertEquals("天河区", text(edit, R.id.tvCountown));
		// a space in a value, as in any written address
		((EditText) edit.findViewById(R.id.etAddress)).setText("天河路256号 3栋");
		edit.findViewById(R.id.btnSave).performClick();
		StartTest.settle();

		assertEquals("编辑收货人信息成功", ShadowToast.getTextOfLatestToast());
		assertEquals("天河路256号 3栋", serverAddress("方修改").getAddress());
	}

	@Test
	public void deletedAddressLeavesTheListAfterTheConfirm() throws InterruptedException {
		SelectAddressActivity addresses = openAddresses().get();
		ListView list = (ListView) addresses.findViewById(R.id.listView);
		row(list, R.id.tvName, "方删除").findViewById(R.id.btnDelete).performClick();
		// Delete first asks for confirmation; nothing is removed until the positive button is
		// pressed.
		assertEquals("确定要删除这条收货人信息?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		StartTest.settle();

		assertEquals("删除收货人信息成功", ShadowToast.getTextOfLatestToast());
		assertNull(serverAddress("方删除"));
		for (android.view.View row : rows(list)) {
			// Besides the server check, no remaining row on screen may carry the deleted receiver.
			assertFalse(text(row, R.id.tvName).equals("方删除"));
		}
	}

	/** The add button refuses an eleventh address. */
	@Test
	public void tenAddressesAreTheMost() throws InterruptedException {
		// A fresh user gets ten addresses added directly on the server, each of which must answer
		// with status 0.
		UserInfoModel user = TestUsers.fresh();
		for (int i = 0; i < 10; i++) {
			SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
			task.setUrl("http://www.gallery.example/app/addUserAddress?userId=" + user.getId() + "&receiverName=R" + i
					+ "&countryId=1&provinceId=11&cityId=1101&countyTownId=110105&address=A" + i + "&mobilePhone=13800000000");
			assertEquals(0, TestUsers.await(task).getStatusCode2());
		}
		// Built without an intent, so the list loads the ten addresses for the logged-in user.
		SelectAddressActivity addresses = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
		StartTest.settle();
		addresses.findViewById(R.id.right_button).performClick();

		assertEquals("最多添加10条收货人信息", ShadowToast.getTextOfLatestToast());
		// The refusal means no add screen is started.
		assertNull(shadowOf(addresses).getNextStartedActivity());
	}
}
