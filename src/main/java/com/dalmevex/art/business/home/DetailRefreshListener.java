/*
 * Connects the detail screen's pull-to-refresh to a detail reload, and only the pull-down gesture
 * does any work.
 */
package com.dalmevex.art.business.home;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

class DetailRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final HomeMallDetailActivity activity;

    DetailRefreshListener(HomeMallDetailActivity hmda) {
        activity = hmda;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.loadDetail(false);
    }

    /**
     * Pulling up is ignored by this listener.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }
}
