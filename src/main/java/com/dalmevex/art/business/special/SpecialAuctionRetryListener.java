/*
 * Retry click on the shop grid's empty layout, reached through the response handler that installed
 * it; it reloads the current page without resetting it.
 */
package com.dalmevex.art.business.special;

import android.view.View;

class SpecialAuctionRetryListener
    implements android.view.View.OnClickListener
{

    final SpecialAuctionResponseHandler handler;

    SpecialAuctionRetryListener(SpecialAuctionResponseHandler specialauctionresponsehandler)
    {
        handler = specialauctionresponsehandler;
    }

    @Override
    public void onClick(View view)
    {
        handler.activity.loadGoods(false);
    }
}
