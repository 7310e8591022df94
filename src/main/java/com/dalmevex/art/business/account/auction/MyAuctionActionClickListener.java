/*
 * Click handler on the auction detail screen that hands off to the activity's selectAddress; it
 * keeps no state besides the activity.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

class MyAuctionActionClickListener implements View.OnClickListener {

	final MyAuctionDetailActivity activity;

	MyAuctionActionClickListener(MyAuctionDetailActivity myauctiondetailactivity) {
        activity = myauctiondetailactivity;
    }

	@Override
	public void onClick(View view) {
        activity.selectAddress();
    }
}
