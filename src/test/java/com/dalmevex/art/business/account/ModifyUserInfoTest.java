/*
 * Drives the 修改资料 screen in Robolectric through the same taps a user makes, then checks the toast,
 * the screen and the server's copy of the user. Each test logs a user in through TestUsers and
 * opens the screen, either from 我的 → 设置 → 个人信息 or built directly. It fills the fields of one
 * SwipeView page and presses the shared confirm button. Saves run asynchronously, so each test
 * polls with until for the success toast before it asserts. The static helpers here are reused by
 * the other account tests.
 */
package com.dalmevex.art.business.account;

import static com.dalmevex.art.business.account.AccountTabTest.text;
import static com.dalmevex.art.business.account.AccountTabTest.until;
import static com.dalmevex.art.business.account.LoginTest.serverLogin;
import static com.dalmevex.art.business.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.data.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 修改资料 (ModifyUserInfoActivity): the info page, the login and pay passwords and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ModifyUserInfoTest {

	/** 我的 → the settings icon → 设置 (AccountSettingActivity). */
	static AccountSettingActivity openSettings() throws InterruptedException {
		// Taps the title bar's right button on the 我的 tab and returns whatever
		// AccountSettingActivity that tap starts.
		return AccountTabTest.openFromAccountTab(R.id.right_button, AccountSettingActivity.class);
	}

	/** 我的 → 设置 → 个人信息. */
	static ModifyUserInfoActivity openModify() throws InterruptedException {
		// Builds a fresh 设置 screen each call, so it reads the user as 我的 holds it at that moment.
		return openModify(openSettings());
	}

	/** 设置 → 个人信息. */
	static ModifyUserInfoActivity openModify(AccountSettingActivity settings) {
		// The row's click only records an intent in Robolectric; the next two lines take that
		// intent and build the activity from it by hand, so its extras reach the new screen.
		settings.findViewById(R.id.rela_setting1).performClick();
		Intent next = shadowOf(settings).getNextStartedActivity();
		return Robolectric.buildActivity(ModifyUserInfoActivity.class, next).setup().get();
	}

	/** Page i of the SwipeView. */
	static View page(ModifyUserInfoActivity modify, int i) {
		// The swipeView's first child holds the pages, so page 0 is the info form, 1 the login
		// password and 2 the pay password, as the tests below use them.
		ViewGroup pages = (ViewGroup) ((ViewGroup) modify.findViewById(R.id.swipeView)).getChildAt(0);
		return pages.getChildAt(i);
	}

	/**
	 * The confirm button is looked up on the activity rather than on the page, so the action it
	 * takes depends on which page is current.
	 */
	static void submitPasswords(ModifyUserInfoActivity modify, View page, String old, String password, String again) {
		type(page, R.id.oldPwd, old);
		type(page, R.id.newPwd, password);
		type(page, R.id.conNewPwd, again);
		modify.findViewById(R.id.btnConfirm).performClick();
	}

	@Test
	public void editNameNicknameAndSexChangesTheHeaderAndTheServer() throws Exception {
		// A freshly registered user whose password is 123456, which is what the server login at
		// the end relies on.
		UserInfoModel user = TestUsers.fresh();
		ModifyUserInfoActivity modify = openModify();
		View info = page(modify, 0);
		type(info, R.id.tvName, "张三");
		type(info, R.id.tvNickName, "小张");
		info.findViewById(R.id.btnFeMale).performClick();
		modify.findViewById(R.id.btnConfirm).performClick();
		// The save is asynchronous, so the test polls until the success toast appears before it
		// reads any state.
		until(() -> "修改用户信息成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("小张", text(modify.getWindow().getDecorView(), R.id.tvUserName));
		UserInfoModel server = TestUsers.login(user.getEmail(), "123456");
		assertEquals("小张", server.getNickname());
		assertEquals("张三", server.getName());
		// btnFeMale was tapped above, and the server is expected to store that choice as 1.
		assertEquals(1, server.getSex());
	}

	@Test
	public void aPhoneUsersSavedNameIsWhatTheScreenShowsAgain() throws Exception {
		// A phone-registered user starts with an empty real name, which the empty-field check
		// below depends on.
		TestUsers.login(LoginTest.registerPhone("123456"), "123456");
		AccountSettingActivity settings = openSettings();
		ModifyUserInfoActivity modify = openModify(settings);
		View info = page(modify, 0);
		assertTrue(info.findViewById(R.id.tvName).isShown());
		assertEquals("", text(info, R.id.tvName));
		type(info, R.id.tvName, "李四");
		modify.findViewById(R.id.btnConfirm).performClick();
		until(() -> "修改用户信息成功".equals(ShadowToast.getTextOfLatestToast()));
		// again from 设置, without 我的 reloading the user
		View again = page(openModify(settings), 0);
		assertTrue(again.findViewById(R.id.tvName).isShown());
		assertEquals("李四", text(again, R.id.tvName));
		// A second path that opens 我的 → 设置 fresh, which must show the same saved name.
		assertEquals("李四", text(page(openModify(), 0), R.id.tvName));
	}

	@Test
	public void changeTheLoginPasswordAfterTheScreensChecks() throws Exception {
		String email = TestUsers.fresh().getEmail();
		ModifyUserInfoActivity modify = openModify();
		// Switches the swipe view to the login password page before its fields are filled.
		modify.findViewById(R.id.btnPwd).performClick();
		View page = page(modify, 1);
		// Each row holds the old, new and repeated password, then the expected toast: an empty old
		// password, a new one of 5 characters (under the 6 minimum) and a repeat that differs.
		String[][] refused = { { "", "abcdef", "abcdef", "原密码输入错误" }, { "123456", "abcde", "abcde", "请输入密码:6-16位字符" },
				{ "123456", "abcdef", "abcdeg", "新密码两次输入不同" } };
		for (String[] c : refused) {
			submitPasswords(modify, page, c[0], c[1], c[2]);
			// These refusals come from checks on the screen and show at once, so no polling is
			// needed, unlike the success toast below.
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		submitPasswords(modify, page, "123456", "abcdef", "abcdef");
		until(() -> "修改登录密码成功".equals(ShadowToast.getTextOfLatestToast()));
		// serverLogin must return 2 for the new password and 1 for the old one, so only the new
		// password is expected to work.
		assertEquals(2, serverLogin(email, "abcdef"));
		assertEquals(1, serverLogin(email, "123456"));
	}

	@Test
	public void changeThePayPasswordAndTheServerTakesOnlyTheNewOne() throws Exception {
		TestUsers.login("13800000142", "142142");
		// Built without an intent, so the screen relies on the login stored by TestUsers.login
		// just above.
		ModifyUserInfoActivity modify = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
		modify.findViewById(R.id.btnPayPwd).performClick();
		View page = page(modify, 2);
		// This account's pay password is 242424; the first change to 343434 must succeed.
		submitPasswords(modify, page, "242424", "343434", "343434");
		until(() -> "修改支付密码成功".equals(ShadowToast.getTextOfLatestToast()));
		// The same old password is tried again after the change, and the server must refuse it.
		submitPasswords(modify, page, "242424", "454545", "454545");
		until(() -> "修改支付密码失败,原密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void avatarFromTheAlbumIsUploadedAndSaved() throws Exception {
		UserInfoModel user = TestUsers.fresh();
		ModifyUserInfoActivity modify = openModify();
		modify.findViewById(R.id.ivAvatar).performClick();
		// The avatar tap opens a chooser dialog, and its album row starts the picker.
		ShadowDialog.getLatestDialog().findViewById(R.id.relayoutAblum).performClick();
		IntentForResult pick = shadowOf(modify).getNextStartedActivityForResult();
		// The album pick is started for result with request code 1002 and points at external image
		// storage.
		assertEquals(1002, pick.requestCode);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		// Delivers a picture file as the picker's OK result, which sets off the upload.
		shadowOf(modify).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(AccountTabTest.pictureFile()));
		until(() -> "更改头像成功".equals(ShadowToast.getTextOfLatestToast()));
		String url = UserInfoModel.getInstance().getHeadPortraitUrl();
		// The URL is the assertion message, so a failure prints what was actually stored.
		assertTrue(url, url.startsWith("http://www.gallery.example/img/upload/"));
		// Logging in again reads the server's record, which must hold the same URL as the local
		// user.
		assertEquals(url, TestUsers.login(user.getEmail(), "123456").getHeadPortraitUrl());
	}
}
