/*
 * Countdown that locks the get-code button of ResetPasswordActivity and shows the seconds left,
 * then unlocks it with a "重新获取" label.
 */
package com.dalmevex.art.business.account;

import android.os.CountDownTimer;

class ResendCodeTimer extends CountDownTimer {
	final ResetPasswordActivity activity;

	public ResendCodeTimer(ResetPasswordActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setClickable(true);
		activity.getCodeButton.setText("重新获取");

	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeButton.setClickable(false);
		// Integer division truncates the seconds: 59400 ms left shows "(59s)".
		activity.getCodeButton.setText("重新获取(" + (millisUntilFinished / 1000) + "s)");
	}
}
