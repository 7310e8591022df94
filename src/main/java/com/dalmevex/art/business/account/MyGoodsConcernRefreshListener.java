/*
 * Pages MyGoodsConcernFragment: pull-down re-enables more data and reloads from page 1, and
 * pull-up advances page and loads it.
 */
package com.dalmevex.art.business.account;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;

 class MyGoodsConcernRefreshListener implements OnRefreshListener<ListView> {
	
	final MyGoodsConcernFragment fragment;
	
	MyGoodsConcernRefreshListener(MyGoodsConcernFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.refreshListView.setHasMoreData(true);
		fragment.page = 1;
		fragment.loadMyGoodsConcern(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Incremented before the load so the built URL asks for the next page.
		fragment.page++;
		fragment.loadMyGoodsConcern(false);
	}
	
}
