/*
 * Scroll listener for the discover fragment. Both callbacks have empty bodies, so scroll state
 * changes and scroll positions are ignored.
 */
package com.dalmevex.art.business.home;

import android.widget.AbsListView;

class HomeScrollListener implements AbsListView.OnScrollListener {
	final DiscoverFragment owner;
	
	HomeScrollListener(DiscoverFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}
	
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}
}
