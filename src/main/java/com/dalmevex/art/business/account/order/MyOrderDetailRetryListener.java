/*
 * Click handler set on the empty area when the order-detail request returns a non-zero status; a
 * tap reloads the order detail through the task listener's screen.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

class MyOrderDetailRetryListener implements View.OnClickListener {
	final MyOrderDetailTaskListener taskListener;

	MyOrderDetailRetryListener(MyOrderDetailTaskListener taskListener) {
		this.taskListener = taskListener;
	}

	@Override
	public void onClick(View v) {
		taskListener.activity.loadOrderDetail();
	}
}
