/*
 * Holds a bid row's status, user, price and time views, stored as the row's tag by
 * PriceListAdapter.
 */
package com.dalmevex.art.business.auction;

import android.widget.TextView;

class PriceListHolder {

    final PriceListAdapter adapter;

    PriceListHolder(PriceListAdapter adapter) {
        this.adapter = adapter;
    }
    TextView statusView;
    TextView userView;
    TextView priceView;
    TextView timeView;
}
