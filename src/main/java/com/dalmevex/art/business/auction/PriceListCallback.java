/*
 * Receives the bid task's result for an AuctionPriceView: it ends the loading state, stores the
 * result as prices, and attaches a fresh PriceListAdapter when there is at least one bid or shows
 * an empty tip otherwise.
 */
package com.dalmevex.art.business.auction;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;

import java.util.List;

class PriceListCallback implements TaskListener {

    final AuctionPriceView view;

    PriceListCallback(AuctionPriceView view) {
        this.view = view;
    }

    @Override
    public void onTaskFinished(Task ret) {
        this.view.showLoading(false);
        // Assigned before the check, so an empty or null result still replaces the old list.
        this.view.prices = (List) ret.getResult();
        if (this.view.prices != null && this.view.prices.size() > 0) {
            PriceListAdapter adapter = new PriceListAdapter(this.view, view.auctionStatus);
            this.view.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            this.view.showEmptyTips("");
        }
    }

    @Override
    public void onTaskFailed(Task ret) {
        this.view.showLoading(false);
        this.view.showEmptyTips("出错了，点击屏幕重新加载");
        this.view.emptyLayout
                .setOnClickListener(new RetryClickListener(this));
    }
}
