/*
 * Opens the filter screen for a result, passing the category and the current pager page as the
 * auction status. Request code 10011 must equal AuctionListActivity's filterRequestCode for the
 * returned filter to be applied.
 */
package com.dalmevex.art.business.auction;

import android.content.Intent;
import android.view.View;

class OpenFilterClickListener implements View.OnClickListener {
	
	final AuctionListActivity activity;
	
	OpenFilterClickListener(AuctionListActivity activity ) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(final View v) {
		
    	final Intent intent = new Intent(activity, AuctionListFilterActivity.class);
    	intent.putExtra("auctionCategory", activity.categoryPinyin);
    	intent.putExtra("auctionStatus", activity.swipeView.getCurrentPage());
    	activity.startActivityForResult(intent, 10011);
    }
}
