/*
 * Handles taps on filter attribute rows by toggling the tapped attribute in the adapter and
 * matching the row's arrow icon to the new state: down when expanded, right when collapsed or when
 * the name is not found.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

import com.dalmevex.art.R;

class AttrClickListener implements View.OnClickListener {

    final AuctionFilterAdapter adapter;

    AttrClickListener(AuctionFilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AttrHolder holder = (AttrHolder) v.getTag();
        String attr = (String) holder.titleView.getText();
        if (this.adapter.toggleAttr(attr)) {
            holder.arrowView.setBackgroundResource(R.drawable.icon_down_arrow);
        } else {
            holder.arrowView.setBackgroundResource(R.drawable.icon_right_arrow);
        }
    }
}
