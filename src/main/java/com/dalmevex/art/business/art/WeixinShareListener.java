/*
 * Prints a trace line, then calls the detail activity's updatePage with 0, leaving the sharing
 * itself to that method.
 */
package com.dalmevex.art.business.art;

import android.view.View;

class WeixinShareListener implements View.OnClickListener {
    final ArtDetailActivity activity;

    WeixinShareListener(ArtDetailActivity artDetailActivity) {
        this.activity = artDetailActivity;
    }

    @Override
    public void onClick(View arg0) {
        System.out.println("weixin clicked");
        //分享
        activity.updatePage(0);
    }
}
