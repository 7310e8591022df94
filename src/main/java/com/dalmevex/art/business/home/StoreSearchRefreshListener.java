/*
 * Pull-to-refresh listener for store search. Pulling down resets to page 1, re-enables more data
 * and reloads; pulling up advances the page. Both call loadSearchResults(false).
 */
package com.dalmevex.art.business.home;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class StoreSearchRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final StoreSearchActivity owner;
	
	StoreSearchRefreshListener(StoreSearchActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.page = 1;
		owner.refreshListView.setHasMoreData(true);
		owner.loadSearchResults(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.page++;
		owner.loadSearchResults(false);
	}
}
