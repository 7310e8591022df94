/*
 * Click handler that starts the order detail screen's payment through startPayment; it holds no
 * other state.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

class MyOrderDetailPayListener implements View.OnClickListener {
	final MyOrderDetailActivity activity;

	MyOrderDetailPayListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startPayment();
	}
}
