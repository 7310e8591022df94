/*
 * Click handler set when the delivery-options request returns a non-zero status; it clears the
 * error text and then requests the options again through the task listener's screen.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

/**
 * get logistic type fail
 */
class SelectTransRetryListener implements View.OnClickListener {
	final SelectTransLogisticTaskListener taskListener;

	SelectTransRetryListener(SelectTransLogisticTaskListener taskListener) {
		this.taskListener = taskListener;
	}

	@Override
	public void onClick(View v) {
		//点击重新获取logistic type
		taskListener.activity.showEmptyText("");
		taskListener.activity.loadLogisticTypes();
	}
}
