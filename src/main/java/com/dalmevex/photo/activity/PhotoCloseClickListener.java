/*
 * Closes the photo preview by finishing PhotoActivity on click, leaving the selection unchanged.
 */
package com.dalmevex.photo.activity;

import android.view.View;

final class PhotoCloseClickListener implements View.OnClickListener {

    final PhotoActivity activity;

    PhotoCloseClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
