/*
 * Logs the click to standard output and Logger, then hands off to confirmDelete rather than
 * deleting directly.
 */
package com.dalmevex.art.business.art;

import android.view.View;

import com.dalmevex.art.core.util.Logger;

class DeleteClickListener implements View.OnClickListener {
    final ArtDetailActivity activity;

    DeleteClickListener(ArtDetailActivity artDetailActivity) {
        this.activity = artDetailActivity;
    }

    @Override
    public void onClick(View v) {
        System.out.println("delete clicked");
        Logger.log("ArtDetailActivity", "delete clicked");
        activity.confirmDelete();
    }

}
