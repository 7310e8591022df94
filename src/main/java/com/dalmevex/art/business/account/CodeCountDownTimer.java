/*
 * Drives the get-code button on RegisterActivity during the wait before another code can be
 * requested.
 */
package com.dalmevex.art.business.account;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {

	final RegisterActivity activity;
	
	public CodeCountDownTimer(RegisterActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity; 
	}

	@Override
	public void onFinish() 
	{
		activity.getCodeButton.setClickable(true);
		activity.getCodeButton.setText("重新获取");
	}

	@Override
	public void onTick(long millisUntilFinished) 
	{
		activity.getCodeButton.setClickable(false);
		// Integer division floors the seconds, so 59500 ms left shows 59s. The button stays
		// unclickable on every tick until onFinish restores it.
		activity.getCodeButton.setText("重新获取(" + millisUntilFinished/1000 + "s)");
	}
}
