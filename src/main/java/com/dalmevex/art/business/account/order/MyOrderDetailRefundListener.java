/*
 * Click handler whose only action is asking the order detail screen to run openAddressSelect.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

class MyOrderDetailRefundListener implements View.OnClickListener {
	final MyOrderDetailActivity activity;

	MyOrderDetailRefundListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openAddressSelect();
	}

}
