/*
 * Tests sign-in, registration and password reset against the app's server. The UI tests fill
 * EditTexts with type, tap buttons and read results from the latest alert dialog or toast, waiting
 * with until because requests answer off the main thread. Login, register and reset each finish
 * with result 1100 on success. The helpers talk to the server directly through SHttpTask and
 * TestUsers.await: serverLogin returns a login's status, and registerPhone creates a user through
 * the SMS endpoints. Phones come from newPhone, and the SMS code the server accepts is the phone's
 * digits from index 5 on.
 */
package com.dalmevex.art.business.account;

import static com.dalmevex.art.business.account.AccountTabTest.text;
import static com.dalmevex.art.business.account.AccountTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.MainActivity;
import com.dalmevex.art.R;
import com.dalmevex.art.StartTest;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.FormEntity;
import com.dalmevex.art.data.UserInfoModel;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sign-in (LoginActivity), register (RegisterActivity) and password reset (ResetPasswordActivity). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Throws ClassCastException if the view with that id is not an EditText.
	 */
	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static String newPhone() {
		// Takes nanoTime mod 10^8 and pads it to 8 digits, giving an 11-digit number starting 139;
		// for example, a remainder of 4567 yields 13900004567.
		return "139" + String.format("%08d", System.nanoTime() % 100000000L);
	}

	/** A login attempt straight to the server: its Status. */
	static int serverLogin(String account, String password) throws InterruptedException {
		SHttpTask task = new SHttpTask(RuntimeEnvironment.getApplication());
		task.setUrl("https://api.shop.example/app/login");
		task.setMethod("POST");
		task.setFormEntity(new FormEntity("phoneOrEmail", account, "password", password));
		// getStatusCode2 is the reply's status. The reset tests read 2 for an accepted password
		// and 1 for a refused one.
		return TestUsers.await(task).getStatusCode2();
	}

	@Test
	public void loginFromTheAccountTabReturns1100AndTheTabShowsTheUser() throws Exception {
		UserInfoModel.getInstance().clear();
		// Clearing the default address lets the test see the login load it again.
		ArtApplication.getInstance().setDefaultAddress(null);
		MainActivity main = StartTest.start();
		AccountFragment tab = AccountTabTest.openAccountTab(main);
		// While logged out, the follow row starts login for a result instead of opening the follow
		// screen.
		tab.getView().findViewById(R.id.attent_line).performClick();
		IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next.intent).setup().get();
		type(login.getWindow().getDecorView(), R.id.accountET, "13800000001");
		type(login.getWindow().getDecorView(), R.id.passwordET, "123456");
		login.findViewById(R.id.login_button).performClick();
		until(login::isFinishing);
		assertEquals(1100, shadowOf(login).getResultCode());
		assertEquals(1, UserInfoModel.getInstance().getId());
		// The default address arrives after the login in the background, so it is awaited rather
		// than read at once.
		until(() -> ArtApplication.getInstance().getDefaultAddress() != null);
		assertEquals("建国路1号", ArtApplication.getInstance().getDefaultAddress().getAddress());
		// back on 我的
		shadowOf(main).receiveResult(next.intent, 1100, null);
		Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		instrumentation.callActivityOnPause(main);
		instrumentation.callActivityOnResume(main);
		until(() -> tab.logoutButton.getVisibility() == View.VISIBLE);
		assertEquals("林一", text(tab.getView(), R.id.tvName));
		assertEquals("¥8000.00", text(tab.getView(), R.id.tvTotalAccount));
	}

	@Test
	public void accountAndPasswordAreCheckedBeforeAnyRequest() {
		UserInfoModel.getInstance().clear();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		View root = login.getWindow().getDecorView();
		// Each case is account, password, expected message. The first two fail the account check
		// (letters only, then ten digits); the last two fail the 6–16 length check on the password
		// (5 and 17 characters).
		String[][] cases = { { "abc", "123456", "请输入正确的用户名/手机号/邮箱" },
				{ "1380000014", "123456", "请输入正确的用户名/手机号/邮箱" },
				{ "13800000140", "12345", "请输入密码:6-16位字符" },
				{ "a@b.example", "12345678901234567", "请输入密码:6-16位字符" } };
		for (String[] c : cases) {
			type(root, R.id.accountET, c[0]);
			type(root, R.id.passwordET, c[1]);
			login.findViewById(R.id.login_button).performClick();
			assertEquals(c[0], c[2], alertMessage());
		}
		// None of the cases got past the local checks, so the screen is still open.
		assertFalse(login.isFinishing());
	}

	@Test
	public void aWrongPasswordShowsLoginFailedWithTheServersError() throws Exception {
		UserInfoModel.getInstance().clear();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login.getWindow().getDecorView(), R.id.accountET, "13800000140");
		type(login.getWindow().getDecorView(), R.id.passwordET, "wrong140");
		// The dialog shown before the click is kept, so the wait ends only on a new dialog and not
		// on one left from earlier.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		login.findViewById(R.id.login_button).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& "登录失败".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		assertEquals("用户名或密码错误", alertMessage());
		assertFalse(login.isFinishing());
		assertFalse(UserInfoModel.getInstance().isLogin());
	}

	@Test
	public void registerWithTheSmsCodeLogsIn() throws Exception {
		UserInfoModel.getInstance().clear();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.register_button).performClick();
		IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
		// Register is started for a result with request code 999, while its success result is
		// 1100.
		assertEquals(999, next.requestCode);
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next.intent).setup().get();
		View page = register.phoneInput.getRootView();
		String phone = newPhone();
		register.phoneInput.setText(phone);
		register.getCodeButton.performClick();
		until(() -> ("验证码已发送至:" + phone).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(register.getCodeButton.getText().toString().startsWith("重新获取("));
		assertFalse(register.getCodeButton.isClickable());
		// Moves the looper clock 61 s ahead, far enough for the resend countdown to end and the
		// button to take back its plain text.
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertEquals("重新获取", register.getCodeButton.getText().toString());
		assertTrue(register.getCodeButton.isClickable());

		type(page, R.id.register_phonePasswordET, "reg12345");
		// A wrong code first: the server's error is toasted and the register screen stays open.
		type(page, R.id.register_phoneCodeET, "000000");
		page.findViewById(R.id.register_phoneRegisterB).performClick();
		until(() -> "注册失败:验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(register.isFinishing());

		// The code the server takes is the phone from index 5 on; for example, 13912345678 gives
		// 345678.
		type(page, R.id.register_phoneCodeET, phone.substring(5));
		page.findViewById(R.id.register_phoneRegisterB).performClick();
		until(register::isFinishing);
		assertEquals(1100, shadowOf(register).getResultCode());
		assertEquals(phone, UserInfoModel.getInstance().getMobilePhone());
		assertTrue(UserInfoModel.getInstance().isLogin());
		// Passing register's 1100 back to login makes login finish with 1100 as well.
		shadowOf(login).receiveResult(next.intent, 1100, null);
		assertTrue(login.isFinishing());
		assertEquals(1100, shadowOf(login).getResultCode());
	}

	/** A new user registered on the server by phone, with its SMS code: the phone. */
	static String registerPhone(String password) throws InterruptedException {
		String phone = newPhone();
		SHttpTask code = new SHttpTask(RuntimeEnvironment.getApplication());
		code.setUrl("http://www.shop.example/app/sendSmsRegister");
		code.setMethod("POST");
		// A code is requested before registering; only the register reply's status, 1, is checked.
		code.setFormEntity(new FormEntity("phoneOrEmail", phone));
		TestUsers.await(code);
		SHttpTask register = new SHttpTask(RuntimeEnvironment.getApplication());
		register.setUrl("http://www.shop.example/app/register");
		register.setMethod("POST");
		register.setFormEntity(new FormEntity("phoneOrEmail", phone, "validcode", phone.substring(5), "password", password));
		assertEquals(1, TestUsers.await(register).getStatusCode2());
		return phone;
	}

	@Test
	public void resetAForgottenPasswordLogsInAndTheServerTakesOnlyTheNewOne() throws Exception {
		// The user is registered directly on the server, then the stored login is cleared so the
		// reset starts logged out.
		String phone = registerPhone("old12345");
		UserInfoModel.getInstance().clear();

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_find_password).performClick();
		IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
		ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next.intent).setup().get();
		View root = reset.getWindow().getDecorView();
		type(root, R.id.inputPhone2, phone);
		reset.findViewById(R.id.btnGetCode).performClick();
		until(() -> ("验证码已发送至:" + phone).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(((Button) reset.findViewById(R.id.btnGetCode)).getText().toString().startsWith("重新获取("));
		type(root, R.id.inputCode, phone.substring(5));
		type(root, R.id.inputPhonePassword, "new12345");
		reset.findViewById(R.id.reset_btn).performClick();
		until(reset::isFinishing);
		assertEquals(1100, shadowOf(reset).getResultCode());
		assertEquals(phone, UserInfoModel.getInstance().getMobilePhone());
		assertTrue(UserInfoModel.getInstance().isLogin());
		// After the reset only the new password logs in: status 2 for the new one, 1 for the old.
		assertEquals(2, serverLogin(phone, "new12345"));
		assertEquals(1, serverLogin(phone, "old12345"));
	}

	@Test
	public void resetWithAWrongCodeShowsTheServersError() throws Exception {
		UserInfoModel.getInstance().clear();
		ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		View root = reset.getWindow().getDecorView();
		type(root, R.id.inputPhone2, "13800000142");
		type(root, R.id.inputCode, "999999");
		type(root, R.id.inputPhonePassword, "new12345");
		reset.findViewById(R.id.reset_btn).performClick();
		until(() -> "找回秘密失败,验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(reset.isFinishing());
		// A refused reset must leave the account's existing password working.
		assertEquals(2, serverLogin("13800000142", "142142"));
	}
}
