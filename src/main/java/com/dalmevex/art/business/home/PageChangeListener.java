/*
 * Receives swipe view page changes but ignores them, so paging causes no side effect through this
 * listener.
 */
package com.dalmevex.art.business.home;

import uk.co.jasonfry.android.tools.ui.SwipeView;

class PageChangeListener implements SwipeView.OnPageChangedListener {
    final HomeMallDetailActivity activity;

    PageChangeListener(HomeMallDetailActivity hmda) {
        activity = hmda;
    }

    @Override
    public void onPageChanged(int oldPage, int newPage) {
    }
}
