/*
 * Handles the two refresh gestures of ArtIndexFragment's list. Pull-down reloads from page 1, and
 * pull-up, which scroll loading triggers, fetches the next page.
 */
package com.dalmevex.art.business.art;

import android.view.ViewGroup;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class ArtRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

	final ArtIndexFragment fragment;
	
	ArtRefreshListener(ArtIndexFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	    // Pulling down brings the title bar back if it was hidden.
	    if(fragment.titlebarHidden){
	       fragment.showTitlebar((ViewGroup)fragment.titlebar);
	    }
	    // Paging must be reset before loading so the callback replaces the list instead of
	    // appending to it.
	    fragment.resetPaging();
		fragment.loadData(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Loads the current pageIndex, which the callback has already moved past the last page
		// received.
		fragment.loadData(false);
	}
}
