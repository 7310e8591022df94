/*
 * Routes a click to PayActivity.retryPay; the listener keeps no state of its own.
 */
package com.dalmevex.pay.weixin;

import android.view.View;

final class PayRetryClickListener implements View.OnClickListener {

	final PayActivity activity;

	PayRetryClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.retryPay();
	}
}
