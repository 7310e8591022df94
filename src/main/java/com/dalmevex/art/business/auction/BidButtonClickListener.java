/*
 * Forwards a click to the detail activity's shareAuction method.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

class BidButtonClickListener implements View.OnClickListener {
	final AuctionDetailActivity activity;

	BidButtonClickListener(AuctionDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.shareAuction();
	}

}
