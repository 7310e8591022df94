/*
 * Pull-to-refresh handler for the contact message list. Both directions advance currentPage, but
 * only a pull-down starts a load.
 */
package com.dalmevex.art.business.account;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class UserContactRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final UserContactListCommonActivity activity;

	UserContactRefreshListener(UserContactListCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page number is raised before loadMessages runs, so the load reads the new value.
		activity.currentPage++;
		activity.loadMessages();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.currentPage++;
	}
}
