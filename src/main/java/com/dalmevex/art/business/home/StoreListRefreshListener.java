/*
 * Pull-to-refresh listener for the store list. Pulling down resets to page 1, re-enables more data
 * and reloads; pulling up advances the page and loads it. Both pass false to loadStores.
 */
package com.dalmevex.art.business.home;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class StoreListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final StoreListActivity owner;
	
	StoreListRefreshListener(StoreListActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.page = 1;
		owner.refreshListView.setHasMoreData(true);
		owner.loadStores(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.page++;
		owner.loadStores(false);
	}
}
