/*
 * Holds a value row's title and check views plus the value name bound to it, which
 * FilterValueClickListener reads on tap.
 */
package com.dalmevex.art.business.auction;

import android.widget.ImageView;
import android.widget.TextView;

class FilterValueHolder {

    final AuctionFilterValueAdapter adapter;

    FilterValueHolder(AuctionFilterValueAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleView;
    ImageView checkView;
    String value;
}
