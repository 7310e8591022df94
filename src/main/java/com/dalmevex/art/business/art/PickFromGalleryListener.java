/*
 * Opens the image grid allowing only as many picks as keep the total at 10: with 3 paths already,
 * maxCount is 7.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.view.View;

import com.dalmevex.photo.activity.ImageGridActivity;

class PickFromGalleryListener implements View.OnClickListener {
    final ImagePickItemClickListener listener;

    PickFromGalleryListener(ImagePickItemClickListener imagePickItemClickListener) {
        this.listener = imagePickItemClickListener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(listener.activity, ImageGridActivity.class);
        intent.putExtra("maxCount", 10 - listener.activity.picPaths.size());
        listener.activity.startActivity(intent);
    }
}
