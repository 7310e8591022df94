/*
 * Starts one prepay request per click.
 */
package com.dalmevex.pay.weixin;

import android.view.View;

/**
 * 调用微信统一下单接口
 */

final class PrepayClickListener implements View.OnClickListener {

	final PayActivity activity;

	PrepayClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A fresh task is built each time because an AsyncTask instance can be executed only once.
		PrepayTask task = new PrepayTask(activity);
		task.execute();
	}

}
