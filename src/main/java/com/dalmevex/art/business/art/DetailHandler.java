/*
 * Routes two message codes to the detail activity: 100 reloads comments and 101 appends msg.obj to
 * its bitmaps list.
 */
package com.dalmevex.art.business.art;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

public class DetailHandler extends Handler {
    final ArtDetailActivity activity;

    public DetailHandler(ArtDetailActivity artDetailActivity) {
        this.activity = artDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            // reload the comment list
            activity.loadComments();
        } else if (msg.what == 101) {
            // For code 101 msg.obj must be a Bitmap, or the cast throws.
            activity.bitmaps.add((Bitmap) msg.obj);
        }
        super.handleMessage(msg);
    }
}
