/*
 * Finds the clicked button's index by reference and scrolls the pager there. Loading and tab
 * highlighting then follow from the pager's change callback.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	
	final AuctionListActivity activity;
	TabClickListener(AuctionListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		
	    for (int i = 0; i < activity.tabButtons.size(); i++) {
	            
	        if (v == activity.tabButtons.get(i)) {
	            activity.swipeView.scrollToPage(i);
	        }
	      }
	    }
}
