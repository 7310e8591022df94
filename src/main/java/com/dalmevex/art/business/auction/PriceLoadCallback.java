/*
 * Fills an AuctionPriceSection from the bid task's result. It clears the section's prices, shows
 * the total count in parentheses and copies up to three bids for the grid. Zero bids hide the grid
 * and show a no-data text; more than three also show the more-bids link, which opens the full
 * list.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;

import java.util.List;

class PriceLoadCallback implements TaskListener {

    final AuctionPriceSection section;

    PriceLoadCallback(AuctionPriceSection section) {
        this.section = section;
    }

    @Override
    public void onTaskFinished(Task ret) {
        this.section.prices.clear();
        List list = (List) ret.getResult();
        if (list.size() == 0) {
            this.section.moreTimesText.setVisibility(View.GONE);
            this.section.priceGrid.setVisibility(View.GONE);
            this.section.noDataText.setVisibility(View.VISIBLE);
            this.section.timesText.setText("(0)");
            this.section.noDataText.setText("没有出价记录");
        } else if (list.size() <= 3) {
            this.section.moreTimesText.setVisibility(View.GONE);
            this.section.noDataText.setVisibility(View.GONE);
            this.section.priceGrid.setVisibility(View.VISIBLE);
            this.section.timesText.setText("(" + list.size() + ")");
            this.section.prices.addAll(list);

        } else {
            this.section.noDataText.setVisibility(View.GONE);
            this.section.priceGrid.setVisibility(View.VISIBLE);
            this.section.moreTimesText.setVisibility(View.VISIBLE);
            this.section.timesText.setText("(" + list.size() + ")");
            this.section.prices.addAll(list.subList(0, 3));
        }

        this.section.moreTimesText.setOnClickListener(new MoreBidsClickListener(this));

        // With no bids the grid is hidden, so its adapter is not notified.
        if (this.section.prices != null && this.section.prices.size() > 0) {
            this.section.priceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Failure leaves the section as it was, including any earlier bids.
     */
    @Override
    public void onTaskFailed(Task ret) {
    }
}
