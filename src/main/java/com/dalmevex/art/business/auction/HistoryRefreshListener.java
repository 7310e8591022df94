/*
 * Drives paging of the history grid. Pulling down resets to page 1, re-enables loading more and
 * reloads. Pulling up moves on to the next page. Both call loadHistory(false, false). The response
 * handler then replaces the list for page 1 or appends to it for later pages.
 */
package com.dalmevex.art.business.auction;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.dalmevex.lib.GridViewWithHeaderAndFooter;

class HistoryRefreshListener implements PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter> {
	final AuctionHistoryActivity activity;

	HistoryRefreshListener(AuctionHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		this.activity.currentPage = 1;
		this.activity.refreshView.setHasMoreData(true);
		this.activity.loadHistory(false, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// The page advances before loading; a failed load steps it back.
		this.activity.currentPage += 1;
		this.activity.loadHistory(false, false);
	}

}
