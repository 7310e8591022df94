/*
 * Forwards any click on its view to the detail activity's toggleLike, holding no state of its own.
 */
package com.dalmevex.art.business.art;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final ArtDetailActivity activity;

    ActionClickListener(ArtDetailActivity artDetailActivity) {
        this.activity = artDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleLike();
    }

}
