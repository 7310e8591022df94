/*
 * Tests 我的账户 against server-side balances: a fixed account moves money both ways between balance
 * and deposit, and fresh accounts cover recharge failure and an over-balance refusal. Each flow
 * clicks a button, builds the started activity from its Intent, fills in the amount and confirms,
 * then waits with until for the result toast. Values are re-read by logging in again, which checks
 * that the server changed and not only the screen.
 */
package com.dalmevex.art.business.account;

import static com.dalmevex.art.business.account.AccountTabTest.text;
import static com.dalmevex.art.business.account.AccountTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalmevex.art.R;
import com.dalmevex.art.TestUsers;
import com.dalmevex.art.data.UserInfoModel;

import java.text.DecimalFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的账户 (AccountInfoActivity) and the transfers between balance and deposit (TransferBalanceActivity). */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

	/**
	 * Gives two decimals and at least one integer digit: 5.5 gives ¥5.50 and 0 gives ¥0.00.
	 */
	static String money(float value) {
		return "¥" + new DecimalFormat("#0.00").format(value);
	}

	/** 我的 → 我的账户. */
	static AccountInfoActivity openAccountInfo() throws InterruptedException {
		return AccountTabTest.openFromAccountTab(R.id.account_line, AccountInfoActivity.class);
	}

	/**
	 * Returns without waiting; the caller must wait for the toast before reading balances.
	 */
	static TransferBalanceActivity transfer(Activity info, int button, String amount) {
		info.findViewById(button).performClick();
		Intent next = shadowOf(info).getNextStartedActivity();
		TransferBalanceActivity transfer = Robolectric.buildActivity(TransferBalanceActivity.class, next).setup().get();
		transfer.amountInput.setText(amount);
		transfer.findViewById(R.id.btnConfirm).performClick();
		return transfer;
	}

	@Test
	public void accountShowsTheBalancesAndTransfersMoveThemBothWays() throws Exception {
		UserInfoModel before = TestUsers.login("13800000141", "141141");
		// Works from the current values, so the test passes however many earlier runs moved this
		// shared account's money.
		float total = before.getTotalAccount(), cash = before.getUseableCash();
		AccountInfoActivity info = openAccountInfo();
		View root = info.getWindow().getDecorView();
		assertEquals("账户一四一", text(root, R.id.tvUserName));
		assertEquals(money(total), text(root, R.id.tvTotalAccount));
		assertEquals(money(cash), text(root, R.id.tvUseableCash));

		// Moving 100 one way and then 30 back nets −70 on the total and +70 on usable cash. The
		// toast is reset in between so the second wait does not match the first success.
		TransferBalanceActivity toDeposit = transfer(info, R.id.btnTransferUseableCash, "100");
		until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(money(total - 100), text(toDeposit.getWindow().getDecorView(), R.id.tvBalance));
		assertEquals(money(cash + 100), text(toDeposit.getWindow().getDecorView(), R.id.tvUseableCash));
		ShadowToast.reset();
		TransferBalanceActivity toBalance = transfer(info, R.id.btnTransferTotalAccount, "30");
		until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(money(total - 70), text(toBalance.getWindow().getDecorView(), R.id.tvBalance));
		assertEquals(money(cash + 70), text(toBalance.getWindow().getDecorView(), R.id.tvUseableCash));

		UserInfoModel server = TestUsers.login("13800000141", "141141");
		// The 0.001 tolerance absorbs float rounding in the stored amounts.
		assertEquals(total - 70, server.getTotalAccount(), 0.001);
		assertEquals(cash + 70, server.getUseableCash(), 0.001);
	}

	@Test
	public void rechargeGoesToAlipayWhichAnswersUnpaidSoTheBalanceStays() throws Exception {
		UserInfoModel user = TestUsers.fresh();
		AccountInfoActivity info = openAccountInfo();
		info.findViewById(R.id.btnCharge).performClick();
		ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		charge.amountEdit.setText("50");
		charge.findViewById(R.id.btnConfirm).performClick();
		// the order is made on the server, then the Alipay stand-in answers not paid
		until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		// The failed payment leaves the fresh user's total at zero, both in the app's shared model
		// and on the server.
		assertEquals(0f, UserInfoModel.getInstance().getTotalAccount(), 0.001);
		assertEquals(0f, TestUsers.login(user.getEmail(), "123456").getTotalAccount(), 0.001);
	}

	@Test
	public void aTransferOverTheBalanceIsRefusedAndMovesNothing() throws Exception {
		UserInfoModel user = TestUsers.fresh();
		TransferBalanceActivity transfer = transfer(openAccountInfo(), R.id.btnTransferUseableCash, "100");
		// A fresh user has nothing, so the 100 transfer is refused, and neither the screen nor the
		// server's usable cash changes.
		until(() -> "余额转保证金失败,余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("¥0.00", text(transfer.getWindow().getDecorView(), R.id.tvBalance));
		assertEquals(0f, TestUsers.login(user.getEmail(), "123456").getUseableCash(), 0.001);
	}
}
