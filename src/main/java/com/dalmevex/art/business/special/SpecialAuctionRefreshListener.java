/*
 * Pages ShopListFragment's goods grid. Both directions call loadGoods(false), so the page number
 * alone decides whether the result replaces or appends.
 */
package com.dalmevex.art.business.special;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.dalmevex.lib.GridViewWithHeaderAndFooter;

class SpecialAuctionRefreshListener
    implements PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter>
{

    final ShopListFragment activity;

    SpecialAuctionRefreshListener(ShopListFragment shoplistfragment)
    {
        activity = shoplistfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshBase)
    {
        // Page 1 makes SpecialAuctionResponseHandler clear goods before adding. hasMoreData is
        // re-enabled in case an earlier empty page turned it off.
        activity.page = 1;
        activity.refreshView.setHasMoreData(true);
        activity.loadGoods(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshBase)
    {
        // The next page's items are appended to goods.
        activity.page = activity.page + 1;
        activity.loadGoods(false);
    }
}
