/*
 * Drives the settings screen under Robolectric against the app's server. One test checks that an
 * empty feedback is refused with a toast, and that a sent one swaps the form for the success text.
 * The other checks that the contact-us row starts its screen, and that clearing the cache after
 * the dialog's confirm resets the shown size and then reports there is nothing left to clear. Both
 * tests reach settings through ModifyUserInfoTest.openSettings and build each started screen from
 * the very intent the tap produced.
 */
package com.dalmevex.art.business.account;

import static com.dalmevex.art.business.account.AccountTabTest.text;
import static com.dalmevex.art.business.account.AccountTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalmevex.art.R;
import com.dalmevex.art.TestUsers;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 设置 (AccountSettingActivity): feedback, contact us and clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {

	@Test
	public void feedbackIsRefusedEmptyAndSentGivesTheSuccessText() throws Exception {
		TestUsers.fresh();
		AccountSettingActivity settings = ModifyUserInfoTest.openSettings();
		settings.findViewById(R.id.rela_setting2).performClick();
		Intent next = shadowOf(settings).getNextStartedActivity();
		AccountFeedbackActivity feedback = Robolectric.buildActivity(AccountFeedbackActivity.class, next).setup().get();
		feedback.findViewById(R.id.btn_submit).performClick();
		assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, feedback.findViewById(R.id.line_feedback).getVisibility());
		LoginTest.type(feedback.getWindow().getDecorView(), R.id.edit_contont, "希望多一些陶瓷作品");
		feedback.findViewById(R.id.btn_submit).performClick();
		// The submit answers asynchronously, so the test idles the main looper until the success
		// text shows instead of checking right after the click.
		until(() -> feedback.findViewById(R.id.tv_success).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, feedback.findViewById(R.id.line_feedback).getVisibility());
	}

	@Test
	public void contactUsOpensAndClearingTheCacheAfterConfirmDropsTheSize() throws Exception {
		// Puts 4096 bytes into the cache directory before the settings screen opens, so the size
		// it reads and shows is above zero.
		FileOutputStream cached = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin"));
		cached.write(new byte[4096]);
		cached.close();
		AccountSettingActivity settings = ModifyUserInfoTest.openSettings();
		settings.findViewById(R.id.rela_setting3).performClick();
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(AccountContactUsActivity.class.getName(), next.getComponent().getClassName());
		AccountContactUsActivity contact = Robolectric.buildActivity(AccountContactUsActivity.class, next).setup().get();
		assertEquals("联系我们", text(contact.getWindow().getDecorView(), android.R.id.title));

		View root = settings.getWindow().getDecorView();
		assertNotEquals("0.0Byte", text(root, R.id.tv_cache_size));
		settings.findViewById(R.id.rela_setting4).performClick();
		// The clear happens only through the confirm button of the dialog the row opens; "0.0Byte"
		// is the text shown for an empty cache.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertEquals("缓存数据清理成功", ShadowToast.getTextOfLatestToast());
		assertEquals("0.0Byte", text(root, R.id.tv_cache_size));
		// A second tap on the now empty cache takes the other branch and toasts that there is no
		// cached data.
		settings.findViewById(R.id.rela_setting4).performClick();
		assertEquals("没有缓存数据", ShadowToast.getTextOfLatestToast());
	}
}
