/*
 * Opens AuctionBidsListActivity for the section's auction, passing its auctionId and auctionStatus
 * as extras under those keys, reaching the context and values through the callback's section.
 */
package com.dalmevex.art.business.auction;

import android.content.Intent;
import android.view.View;

class MoreBidsClickListener implements View.OnClickListener {

    final PriceLoadCallback callback;

    MoreBidsClickListener(PriceLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.callback.section.context, AuctionBidsListActivity.class);
        intent.putExtra("auctionId", this.callback.section.auctionId);
        intent.putExtra("auctionStatus", this.callback.section.auctionStatus);
        this.callback.section.context.startActivity(intent);
    }
}
