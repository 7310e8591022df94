/*
 * Despite the name, a click here only calls the auction detail activity's submitPay; this listener
 * refreshes nothing itself.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

class MyAuctionRefreshClickListener implements View.OnClickListener {

    final MyAuctionDetailActivity activity;

    MyAuctionRefreshClickListener(MyAuctionDetailActivity myauctiondetailactivity) {
        activity = myauctiondetailactivity;
    }

    @Override
    public void onClick(View view) {
        activity.submitPay();
    }
}
