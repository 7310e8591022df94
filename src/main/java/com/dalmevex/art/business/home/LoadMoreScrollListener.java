/*
 * Restores the discover fragment's hidden title bar once the list comes to rest near its top.
 */
package com.dalmevex.art.business.home;

import android.widget.AbsListView;

import com.dalmevex.art.core.util.DisplayUtils;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final DiscoverFragment fragment;

    LoadMoreScrollListener(DiscoverFragment df) {
        fragment = df;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Fling and touch-scroll states are ignored, so the check runs once per stop rather
            // than during motion.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // list scrolled back near the top: bring the title bar back
                if (fragment.getListScrollY(fragment.listView) < DisplayUtils.dip2px(fragment.context, 10.0F)) {
                    if (fragment.titlebarHidden
                            ) {
                        fragment.showTitlebar(fragment.contentLayout);
                    }
                }
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }
}
