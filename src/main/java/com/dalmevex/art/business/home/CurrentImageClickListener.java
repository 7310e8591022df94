/*
 * Opens the auction image viewer on tap, passing the first stored image and the swipe view's
 * current page index.
 */
package com.dalmevex.art.business.home;

import android.view.View;

import com.dalmevex.art.navigation.IntentHelper;

import java.util.List;

class CurrentImageClickListener implements View.OnClickListener {
    final HomeMallDetailActivity activity;
    private final List imageList;

    CurrentImageClickListener(HomeMallDetailActivity activity, List subList) {
        this.activity = activity;
        this.imageList = subList;
    }

    @Override
    public void onClick(View v) {
        // subList(0, 1) needs at least one item; on an empty list it throws
        // IndexOutOfBoundsException.
        IntentHelper.openAuctionImages(activity,
                imageList.subList(0, 1),
                activity.swipeView.getCurrentPage());
    }
}
