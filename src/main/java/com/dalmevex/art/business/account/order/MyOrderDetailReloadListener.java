/*
 * Click handler installed after a failed order-detail task; a tap reaches the screen through the
 * task listener and loads the order detail again.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

class MyOrderDetailReloadListener implements View.OnClickListener {
	final MyOrderDetailTaskListener taskListener;

	MyOrderDetailReloadListener(MyOrderDetailTaskListener taskListener) {
		this.taskListener = taskListener;
	}

	@Override
	public void onClick(View v) {
		taskListener.activity.loadOrderDetail();
	}
}
