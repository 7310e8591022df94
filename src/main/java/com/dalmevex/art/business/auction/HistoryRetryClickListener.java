/*
 * Retry click handler that reloads the auction history through its response handler's activity,
 * with the loading dialog shown.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

class HistoryRetryClickListener implements View.OnClickListener {
	
	final AuctionHistoryResponseHandler owner;
	HistoryRetryClickListener(AuctionHistoryResponseHandler owner) {
		this.owner = owner;
	}
	@Override
    public void onClick(final View v) {
    	owner.activity.loadHistory(true, true);
    }
}
