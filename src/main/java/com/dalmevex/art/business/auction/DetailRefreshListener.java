/*
 * Pull-to-refresh listener for the detail screen. Pulling down reloads the detail with
 * loadDetail(false); load-more does nothing.
 */
package com.dalmevex.art.business.auction;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

class DetailRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final AuctionDetailActivity activity;

	DetailRefreshListener(AuctionDetailActivity activity) {
		this.activity = activity;
	}

	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		this.activity.loadDetail(false);
	}

	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	}

}
