/*
 * Forwards any click on its view to the edit activity's submit, holding no state of its own.
 */
package com.dalmevex.art.business.art;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final ArtEditArtcleActivity activity;

    SubmitClickListener(ArtEditArtcleActivity artEditArtcleActivity) {
        this.activity = artEditArtcleActivity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
