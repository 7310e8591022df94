/*
 * Controls paging on the artwork detail grid. Pulling down resets to page 1, turns more-data back
 * on and requests a refresh. Pulling up moves currentPage forward and requests a load that keeps
 * the goods already listed.
 */
package com.dalmevex.art.business.art;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.dalmevex.lib.GridViewWithHeaderAndFooter;

class WorkDetailRefreshListener implements
		PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter> {
	final ArtWorkDetailActivity activity;

	WorkDetailRefreshListener(ArtWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		activity.currentPage = 1;
		// Needed because an empty goods page makes MerchantInfoResponseHandler set hasMoreData to
		// false.
		activity.pullRefreshView.setHasMoreData(true);
		activity.sendMerchantInfoRequest(true);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// The page number moves forward before the request is sent, for example from 2 to 3.
		activity.currentPage++;
		activity.sendMerchantInfoRequest(false);
	}
}
