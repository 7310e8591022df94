package com.dalmevex.art.business.auction;

import android.widget.Toast;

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
			float bidPrice;
			try {
				bidPrice = Float.parseFloat(this.activity.bidPriceInput.getText().toString());
			} catch (NumberFormatException e) {
				Toast.makeText(this.activity, "请输入出价", Toast.LENGTH_LONG).show();
				return;
			}
			this.activity.placeBid(bidPrice);
		}
	}

}
