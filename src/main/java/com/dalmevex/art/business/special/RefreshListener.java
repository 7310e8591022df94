/*
 * Handles paging for SpecialListActivity: pulling down starts again at page 1, and reaching the
 * end advances the page. Neither reload shows the loading overlay.
 */
package com.dalmevex.art.business.special;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.dalmevex.lib.GridViewWithHeaderAndFooter;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter> {
	final SpecialListActivity activity;

	RefreshListener(SpecialListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		activity.page = 1;
		// Turns scroll loading back on in case an earlier last page switched it off.
		activity.refreshView.setHasMoreData(true);
		activity.loadAuctions(false, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// loadAuctions reads page while building the URL, so the page must be advanced before the
		// call.
		activity.page++;
		activity.loadAuctions(false, false);
	}
}
