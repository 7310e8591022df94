/*
 * Click handler whose only action is calling openTransSelect on the order detail screen it was
 * built with.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

class MyOrderDetailConfirmListener implements View.OnClickListener {
	final MyOrderDetailActivity activity;

	MyOrderDetailConfirmListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openTransSelect();
	}
}
