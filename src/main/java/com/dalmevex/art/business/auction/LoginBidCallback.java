package com.dalmevex.art.business.auction;

import com.dalmevex.art.common.LoginState;
import com.dalmevex.art.common.SelectionListener;

class LoginBidCallback implements SelectionListener {
	final AuctionDetailActivity activity;

	LoginBidCallback(AuctionDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any state other than UNLOGINED hands the user to the socket (connecting it if it is not), then
	 * bids the typed amount.
	 */
	public void onStateChanged(LoginState state) {
		if (state != LoginState.UNLOGINED) {
			this.activity.sendHandshake();
			
			// An empty or non-numeric input is not bid.
			Float bidPrice = this.activity.typedBidPrice();
			if (bidPrice == null) {
				return;
			}
			this.activity.placeBid(bidPrice);
		}
	}

}
