/*
 * Drives paging for MerchantListFragment: pull-down restarts at page 1 and re-enables more data,
 * and pull-up requests the next page; neither shows the full loading state.
 */
package com.dalmevex.art.business.account;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

 class MerchantListRefreshListener implements OnRefreshListener<ListView> {
	
	final MerchantListFragment fragment;
	
	MerchantListRefreshListener(MerchantListFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.page = 1;
		fragment.refreshListView.setHasMoreData(true);
		fragment.loadMerchants(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// If this page fails, the response handler decrements it back.
		fragment.page++;
		fragment.loadMerchants(false);
	}

}
