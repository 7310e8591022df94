/*
 * Routes a click to PayActivity.startPay, holding only the activity reference it was built with.
 */
package com.dalmevex.pay.weixin;

import android.view.View;

final class PayStartClickListener implements View.OnClickListener {

	final PayActivity activity;

	PayStartClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startPay();
	}
}
