/*
 * Robolectric tests of behaviour that spans the whole app: the version check and APK download
 * started from MainActivity, push messages turned into toasts and notifications, the share panel,
 * the logout broadcast and tab handling after login. Dialogs are found with ShadowDialog, and
 * their buttons are found by visible text through the two view-tree helpers. Background work is
 * waited for by alternating short real sleeps with idling the main looper, so that posted results
 * run. The login test clears the shared UserInfoModel at its end so later tests start logged out.
 */
package com.dalmevex.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.lib.ShareHelper;
import com.dalmevex.lib.ShareListener;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app-wide jobs: version update, push messages, sharing, the tab broadcast, returning from login. */
@RunWith(RobolectricTestRunner.class)
public class AppWideTest {

	/** The texts of a view tree, in order. */
	public static List<String> texts(View view) {
		// Walks depth-first, parent before children; a Button's label counts too, since Button is
		// a TextView.
		List<String> found = new ArrayList<String>();
		if (view instanceof TextView) {
			found.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}

	/**
	 * Returns the first view, depth first, whose whole text equals text exactly, or null when none
	 * matches. Callers click the result directly, so a missing label surfaces as a
	 * NullPointerException.
	 */
	public static View viewWithText(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void anUpToDateAppShowsNoUpdateDialog() throws InterruptedException {
		// With the installed version left as it is, no update dialog appears once the start has
		// settled.
		StartTest.start();
		StartTest.settle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** Starts the app with its installed version older than the server's latest. */
	static MainActivity startOlderApp() throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		// Lowering versionName in Robolectric's package record makes the version check see an
		// older app and offer the update.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		MainActivity main = StartTest.start();
		StartTest.settle();
		return main;
	}

	@Test
	public void anOlderAppOffersTheUpdateDownloadsItAndInstallsNoForeignPackage() throws Exception {
		MainActivity main = startOlderApp();
		// The update dialog shows the release notes and both buttons; pressing update closes it
		// and opens a progress dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();
		assertTrue(texts(root).contains("首个版本\n修复若干问题"));
		assertNotNull(viewWithText(root, "取消"));
		viewWithText(root, "立马更新").performClick();
		assertFalse(dialog.isShowing());

		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Polls up to 100 times at 50 ms each, about 5 s of real time, letting the download
		// thread's posts run until the progress dialog closes.
		for (int i = 0; i < 100 && progress.isShowing(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertFalse(progress.isShowing());
		// A finished download leaves the counter at 100% and a non-empty APK at the shared path.
		assertEquals("100%", main.progressText.getText().toString());
		assertTrue(new File(MainActivity.apkFilePath).length() > 0);
		// The stand-in's package is not signed like the app: nothing is installed.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aDownloadThatCannotBeSavedClosesTheProgressAndSaysSo() throws Exception {
		File apk = new File(MainActivity.apkFilePath);
		// Deleting first lets mkdirs succeed; a directory at the APK path makes writing the file
		// fail.
		apk.delete();
		// a folder where the file goes: the storage cannot take it
		assertTrue(apk.mkdirs());
		try {
			startOlderApp();
			viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立马更新").performClick();
			Dialog progress = ShadowDialog.getLatestDialog();
			for (int i = 0; i < 100 && progress.isShowing(); i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
			}
			assertFalse(progress.isShowing());
			assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		} finally {
			// Removes the empty directory so later download tests can write the file.
			apk.delete();
		}
	}

	@Test
	public void cancelClosesTheUpdateDialog() throws Exception {
		MainActivity main = startOlderApp();
		Dialog dialog = ShadowDialog.getLatestDialog();
		viewWithText(dialog.getWindow().getDecorView(), "取消").performClick();
		assertFalse(dialog.isShowing());
		// No progress dialog was ever created, so cancelling starts no download.
		assertNull(main.progressDialog);
	}

	@Test
	public void pushMessagesReachTheAppsHandlers() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		UMessage custom = new UMessage();
		// A custom-display message's custom text comes back as a toast once the main looper runs.
		custom.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
		custom.custom = "新拍品上线";
		PushAgent.getInstance(app).onMessage(custom);
		ShadowLooper.idleMainLooper();
		assertEquals("新拍品上线", ShadowToast.getTextOfLatestToast());

		UMessage shown = new UMessage();
		shown.msg_id = "m1";
		shown.builder_id = 1;
		shown.title = "拍卖提醒";
		shown.text = "您关注的拍品即将开始";
		shown.after_open = UMessage.AFTER_OPEN_GO_CUSTOM;
		shown.custom = "去看看";
		PushAgent.getInstance(app).onMessage(shown);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// This relies on it being the first notification posted in the test, and that notification
		// must use the app's own notification_view layout.
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(R.layout.notification_view, notification.contentView.getLayoutId());

		// Firing the notification's content intent runs the after-open custom action, which toasts
		// the message's custom text.
		notification.contentIntent.send();
		ShadowLooper.idleMainLooper();
		assertEquals("去看看", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSharePanelShowsTheItemAndReportsOneShare() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-element array serves as a counter the anonymous listener can change, since
		// captured locals must be final.
		final int[] successes = new int[1];
		ShareHelper.share(activity, "http://www.gallery.example/img/goods/1.jpg.100x100", "溪山清远", "http://www.shop.example/wechat/selectWechatGoodDetails?goodsId=1", "好画", new ShareListener() {
			public void onSuccess() {
				successes[0]++;
			}
		});
		Dialog panel = ShadowDialog.getLatestDialog();
		List<String> shown = texts(panel.getWindow().getDecorView());
		assertTrue(shown.contains("溪山清远"));
		assertTrue(shown.contains("http://www.shop.example/wechat/selectWechatGoodDetails?goodsId=1"));
		assertTrue(shown.contains("http://www.gallery.example/img/goods/1.jpg.100x100"));
		// Choosing a platform closes the panel and reports success exactly once.
		viewWithText(panel.getWindow().getDecorView(), "WEIXIN").performClick();
		assertFalse(panel.isShowing());
		assertEquals(1, successes[0]);
	}

	@Test
	public void logoutBroadcastSwitchesToTheHomeTab() {
		MainActivity main = StartTest.start();
		main.tabHost.setCurrentTabByTag("我的");
		main.sendBroadcast(new Intent("EXIT_LOGIN"));
		ShadowLooper.idleMainLooper();
		assertEquals("首页", main.tabHost.getCurrentTabTag());
	}

	@Test
	public void returningFromLoginReselectsTheTab() throws InterruptedException {
		MainActivity main = StartTest.start();
		main.tabHost.setCurrentTabByTag("艺站");
		main.onActivityResult(1100, 0, null);
		assertEquals("艺站", main.tabHost.getCurrentTabTag());

		TestUsers.fresh();
		// After a real login, result 1100 moves to 我的; a second such result while on 精选 leaves the
		// tab where it is.
		main.onActivityResult(1100, 1100, null);
		assertEquals("我的", main.tabHost.getCurrentTabTag());
		main.tabHost.setCurrentTabByTag("精选");
		main.onActivityResult(1100, 1100, null);
		assertEquals("精选", main.tabHost.getCurrentTabTag());
		// Logs the user out again so later tests don't inherit the login.
		UserInfoModel.getInstance().clear();
	}
}
