/*
 * Shows the 1-based page number over picList's size, so moving to index 2 of 5 pictures shows
 * "3/5".
 */
package com.dalmevex.art.business.art;

import uk.co.jasonfry.android.tools.ui.SwipeView;

class PageChangedListener implements SwipeView.OnPageChangedListener {
    final ArtDetailActivity activity;

    PageChangedListener(ArtDetailActivity artDetailActivity) {
        this.activity = artDetailActivity;
    }

    @Override
    public void onPageChanged(int oldPageIndex, int newPageIndex) {
        activity.countView.setText((newPageIndex + 1) + "/" + activity.picList.size());
    }
}
