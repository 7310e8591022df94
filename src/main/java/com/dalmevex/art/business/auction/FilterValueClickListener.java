/*
 * Handles a tap on a value row by passing the value stored in the row's FilterValueHolder to the
 * adapter's setSelectedValue.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

class FilterValueClickListener implements View.OnClickListener {

    final AuctionFilterValueAdapter adapter;

    FilterValueClickListener(AuctionFilterValueAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        FilterValueHolder holder = (FilterValueHolder) v.getTag();
        this.adapter.setSelectedValue(holder.value);
    }
}
