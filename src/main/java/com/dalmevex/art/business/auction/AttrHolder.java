/*
 * Holds an attribute row's title, detail and arrow views; getView stores it as the row view's tag
 * so it can be reused and read on click.
 */
package com.dalmevex.art.business.auction;

import android.widget.ImageView;
import android.widget.TextView;

class AttrHolder {

    final AuctionFilterAdapter adapter;

    AttrHolder(AuctionFilterAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleView;
    TextView detailView;
    ImageView arrowView;
}
