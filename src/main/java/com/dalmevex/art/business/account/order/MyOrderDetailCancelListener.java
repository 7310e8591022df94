/*
 * Click handler that passes the tap to the order detail screen's onCancelPressed and holds nothing
 * else.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

class MyOrderDetailCancelListener implements View.OnClickListener {
	final MyOrderDetailActivity activity;

	MyOrderDetailCancelListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onCancelPressed();
	}
}
