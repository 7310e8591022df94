/*
 * Holds a grid cell's status, user and price views, stored as the cell's tag by
 * SectionPriceAdapter.
 */
package com.dalmevex.art.business.auction;

import android.widget.TextView;

class SectionPriceHolder {

    final SectionPriceAdapter adapter;

    SectionPriceHolder(SectionPriceAdapter adapter) {
        this.adapter = adapter;
    }

    TextView statusView;
    TextView userView;
    TextView priceView;
}
