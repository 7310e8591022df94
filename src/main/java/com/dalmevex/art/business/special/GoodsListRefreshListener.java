/*
 * Drives paging of the recommended-goods list: a pull-down restarts at page 1 with a replacing
 * load, and a pull-up advances the page and appends.
 */
package com.dalmevex.art.business.special;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class GoodsListRefreshListener
    implements PullToRefreshBase.OnRefreshListener<ListView>
{

    final SpecialListFragment fragment;

    GoodsListRefreshListener(SpecialListFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshBase)
    {
        fragment.refreshListView.setHasMoreData(true);
        fragment.page = 1;
        // Passing true makes GoodsResponseHandler clear goodsList and goodsIds before it adds page
        // 1.
        SpecialListFragment.loadGoodsFor(fragment, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshBase)
    {
        // If this page fails, GoodsResponseHandler decrements page again, so the next pull-up asks
        // for the same page.
        fragment.page = fragment.page + 1;
        SpecialListFragment.loadGoodsFor(fragment, false);
    }
}
