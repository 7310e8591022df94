/*
 * Click handler set after a failed delivery-options task; it restores the content view and
 * requests the options again through the task listener's screen.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

class SelectTransReloadListener implements View.OnClickListener {
	final SelectTransLogisticTaskListener taskListener;

	SelectTransReloadListener(SelectTransLogisticTaskListener taskListener) {
		this.taskListener = taskListener;
	}

	@Override
	public void onClick(View v) {
		//点击重新获取logistic type
		taskListener.activity.showContent();
		taskListener.activity.loadLogisticTypes();
	}
}
