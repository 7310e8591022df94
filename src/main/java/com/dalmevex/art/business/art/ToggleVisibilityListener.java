/*
 * Flips shareSendLayout between shown and hidden: VISIBLE becomes GONE, and GONE or INVISIBLE
 * becomes VISIBLE on the next click.
 */
package com.dalmevex.art.business.art;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {
    final ArtDetailActivity activity;

    ToggleVisibilityListener(ArtDetailActivity artDetailActivity) {
        this.activity = artDetailActivity;
    }

    @Override
    public void onClick(View clickV) {
        if (activity.shareSendLayout.getVisibility() == View.VISIBLE) {
            activity.shareSendLayout.setVisibility(View.GONE);
        } else {
            activity.shareSendLayout.setVisibility(View.VISIBLE);
        }
    }

}
