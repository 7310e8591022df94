/*
 * Reloads the callback's AuctionPriceView when the error area is tapped, bringing back the loading
 * item.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final PriceListCallback callback;

    RetryClickListener(PriceListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.view.loadPrices();
    }

}
