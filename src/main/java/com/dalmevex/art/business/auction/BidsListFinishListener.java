/*
 * Click handler that closes the given AuctionBidsListActivity by calling its finish method.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

class BidsListFinishListener implements View.OnClickListener {
	
	final AuctionBidsListActivity activity;
	BidsListFinishListener(AuctionBidsListActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(final View v) {
    	activity.finish();
    }
}
