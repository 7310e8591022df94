/*
 * Applies a loaded thumbnail only if the ImageView is still showing the same image;
 * ImageGridAdapter tags each recycled view with its current image path.
 */
package com.dalmevex.photo.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalmevex.photo.util.ThumbnailCallback;

class GridThumbnailCallback implements ThumbnailCallback {

    final ImageGridAdapter adapter;

    GridThumbnailCallback(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoaded(ImageView imageView, Bitmap loadedImage, Object... params) {
        if (imageView != null && loadedImage != null) {
            String url = (String) params[0];
            // params[0] must be a String. A view rebound to another path since the load began
            // keeps its current bitmap.
            if (url != null && url.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(loadedImage);
            }
        }
    }
}
