/*
 * Receives a user-info task's result for AccountFragment. On success it merges the result into the
 * shared UserInfoModel, syncs it and refreshes the balances. On failure with showLoading set, it
 * turns the empty area into a retry button.
 */
package com.dalmevex.art.business.account;

import android.view.View;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.UserInfoModel;

class UserInfoTaskListener implements TaskListener {
	
	final AccountFragment fragment;

	UserInfoTaskListener(AccountFragment fragment, boolean showLoading) {
		this.fragment = fragment;
		this.showLoading = showLoading;
	}

	private final boolean showLoading;
	
	@Override
	public void onTaskFailed(Task task) {
		// Without showLoading, a failure is silent and no retry is offered.
		if(showLoading) {
			fragment.showContent();
			fragment.showEmptyTips("出错了，点击屏幕重新加载");
			fragment.emptyLayout.setOnClickListener(new RetryClickListener(this, showLoading));
		}		
		
	}
	
	
	@Override
	public void onTaskFinished(Task task) {
		if(showLoading) {
			fragment.showContent();
		}
		// The logout button is shown even when the task returns no model.
		fragment.logoutButton.setVisibility(View.VISIBLE);
		UserInfoModel model = (UserInfoModel)task.getResult();
		if(model != null) {
			UserInfoModel model2 = UserInfoModel.getInstance();
			model2.updateCount(model);
			model2.sync();
			fragment.refreshBalances(); 
		}		
	}

	
	
}
