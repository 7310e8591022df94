/*
 * Tests the 我的 tab and holds helpers the other account tests import: opening the tab, opening a
 * screen from it, polling the main looper, reading a TextView's text and writing a picture file.
 * The tests log in seed or fresh users against the server, start MainActivity, switch tabs by tag
 * and read the fragment's views. Requests finish off the main thread, so results are awaited with
 * until. The avatar tests follow the path dialog → picker or camera → activity result → upload,
 * feeding the result back through receiveResult, then check the toast and the stored URL.
 */
package com.dalmevex.art.business.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.business.photo.SelectMainActivity;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.photo.activity.DevicePictures;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab (AccountFragment): the summary, the logged-out state, logout and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

	/** The app started and switched to 我的. */
	static AccountFragment openAccountTab(MainActivity main) throws InterruptedException {
		// The fragment is looked up by the same tag the tab was switched to; settle lets it create
		// its view before getView is used.
		main.tabHost.setCurrentTabByTag("我的");
		StartTest.settle();
		return (AccountFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
	}

	/** The app started, 我的 shown, the view tapped: the screen it opens. */
	static <T extends Activity> T openFromAccountTab(int viewId, Class<T> screen) throws InterruptedException {
		MainActivity main = StartTest.start();
		openAccountTab(main).getView().findViewById(viewId).performClick();
		// Builds the started screen from the exact intent the tap produced, so its extras reach
		// onCreate as they would in the app.
		return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Idles the main looper until the condition holds (at most about 10 s). */
	static void until(BooleanSupplier condition) throws InterruptedException {
		// Runs at most 200 rounds of a 50 ms sleep plus a looper idle, about 10 s in all. The
		// sleep gives worker threads time to post their results, and the idle runs what they
		// posted.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// Checks once more after the loop, so a timeout fails here with an assertion instead of
		// letting the caller go on with stale state.
		assertTrue(condition.getAsBoolean());
	}

	static String text(View root, int id) {
		// Throws ClassCastException if the view is not a TextView, and NullPointerException if
		// root has no view with that id.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A small PNG file, as a picked picture. */
	static Uri pictureFile() throws Exception {
		// The nanoTime in the name keeps two calls in one run from writing over the same file.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + System.nanoTime() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		out.write(Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGM44OAARAwQCgAlDgUBrqS64gAAAABJRU5ErkJggg=="));
		out.close();
		return Uri.fromFile(file);
	}

	@Test
	public void summaryShowsTheUserBalancesAndBadgesFromTheServer() throws Exception {
		// Seed user 140 has fixed balances and orders on the server, which is where the expected
		// texts below come from.
		TestUsers.login("13800000140", "140140");
		View root = openAccountTab(StartTest.start()).getView();
		assertEquals("账户一四零", text(root, R.id.tvName));
		assertEquals("¥1200.50", text(root, R.id.tvTotalAccount));
		assertEquals("¥300.00", text(root, R.id.tvUseableCash));
		assertEquals("¥200.00", text(root, R.id.tvBiddingAmount));
		// bidding on one running lot, one auction order shipping; shop orders 1 unpaid and 2 to ship; 2 in the cart
		int[][] badges = { { R.id.auction_tvCount1, 1 }, { R.id.auction_tvCount2, 0 }, { R.id.auction_tvCount3, 0 },
				{ R.id.auction_tvCount4, 1 }, { R.id.order_tvCount1, 1 }, { R.id.order_tvCount2, 2 },
				{ R.id.order_tvCount3, 0 }, { R.id.order_tvCount4, 2 } };
		// Each pair is a badge id and its expected count. A count above zero must show as that
		// number; a zero hides the badge as INVISIBLE, not GONE. For example, order_tvCount2 with
		// 2 must be visible and read "2", while auction_tvCount2 with 0 must be INVISIBLE.
		for (int[] badge : badges) {
			View view = root.findViewById(badge[0]);
			assertEquals(badge[1] > 0 ? View.VISIBLE : View.INVISIBLE, view.getVisibility());
			if (badge[1] > 0) {
				assertEquals("" + badge[1], ((TextView) view).getText().toString());
			}
		}
		assertEquals(View.VISIBLE, root.findViewById(R.id.btnLogout).getVisibility());
	}

	@Test
	public void loggedOutShowsNoUserAndARowOpensLogin() throws Exception {
		// Clearing the stored user before start makes the tab draw its logged-out state.
		UserInfoModel.getInstance().clear();
		MainActivity main = StartTest.start();
		View root = openAccountTab(main).getView();
		assertEquals("未登录", text(root, R.id.tvName));
		assertEquals("¥0.0", text(root, R.id.tvTotalAccount));
		assertEquals(View.GONE, root.findViewById(R.id.btnLogout).getVisibility());
		root.findViewById(R.id.account_line).performClick();
		IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
		// A request started from a support fragment carries the fragment's index in the upper 16
		// bits, so the mask leaves the code the fragment asked for, 1100.
		assertEquals(1100, next.requestCode & 0xffff);
	}

	@Test
	public void logoutAfterConfirmClearsTheUserAndGoesToTheHomeTab() throws Exception {
		TestUsers.login("13800000001", "123456");
		// The default address is loaded first so the test can then see logout clear it.
		ArtApplication.getInstance().fetchAddressList();
		until(() -> ArtApplication.getInstance().getDefaultAddress() != null);
		MainActivity main = StartTest.start();
		openAccountTab(main).getView().findViewById(R.id.btnLogout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// In this dialog the positive button reads 取消, so the confirming action is the negative
		// button clicked next.
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(UserInfoModel.getInstance().isLogin());
		assertNull(new UserInfoModel().getNickname()); // the stored copy is gone
		assertNull(ArtApplication.getInstance().getDefaultAddress());
		assertEquals("首页", main.tabHost.getCurrentTabTag());
	}

	@Test
	public void avatarFromTheAlbumIsUploadedAndShown() throws Exception {
		TestUsers.fresh();
		MainActivity main = StartTest.start();
		AccountFragment tab = openAccountTab(main);
		tab.getView().findViewById(R.id.ivAvatar).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.relayoutAblum).performClick();
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(SelectMainActivity.class.getName(), pick.intent.getComponent().getClassName());
		// Hands the picker's result straight to the activity, with the PNG's file URI as its data,
		// so the picker screen itself never runs.
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(pictureFile()));
		until(() -> "更改头像成功".equals(ShadowToast.getTextOfLatestToast()));
		String url = UserInfoModel.getInstance().getHeadPortraitUrl();
		assertTrue(url, url.startsWith("http://www.gallery.example/img/upload/"));
		// The cast to BitmapDrawable fails if the avatar holds any other kind of drawable, and the
		// bitmap must be present.
		assertTrue(((BitmapDrawable) tab.avatarView.getDrawable()).getBitmap() != null);
		// the server keeps it: a new login answers the new picture
		assertEquals(url, TestUsers.login(UserInfoModel.getInstance().getEmail(), "123456").getHeadPortraitUrl());
	}

	@Test
	public void avatarFromTheCameraIsUploadedAndShown() throws Exception {
		DevicePictures.reset();
		TestUsers.fresh();
		MainActivity main = StartTest.start();
		AccountFragment tab = openAccountTab(main);
		tab.getView().findViewById(R.id.ivAvatar).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.relayoutCarmea).performClick();
		IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// the camera writes its photo where it was asked to
		Files.copy(new File(pictureFile().getPath()).toPath(), new File(tab.cropParams.uri.getPath()).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// The camera result carries no data; the fragment has to read the photo from
		// cropParams.uri, which is why the file was copied there first.
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		until(() -> "更改头像成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(UserInfoModel.getInstance().getHeadPortraitUrl().startsWith("http://www.gallery.example/img/upload/"));
	}
}
