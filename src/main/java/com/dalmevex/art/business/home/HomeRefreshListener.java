/*
 * Drives the discover list's pull gestures. Pulling down restores a hidden title bar and reloads
 * data with false, while pulling up does nothing.
 */
package com.dalmevex.art.business.home;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final DiscoverFragment fragment;

    HomeRefreshListener(DiscoverFragment df) {
        fragment = df;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // The bar is shown only when it is hidden, so a visible bar is left alone.
        if (fragment.titlebarHidden) {
            fragment.showTitlebar(fragment.contentLayout);
        }

        fragment.loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

}
