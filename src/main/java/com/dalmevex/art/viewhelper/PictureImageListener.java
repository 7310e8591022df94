/*
 * Shows a placeholder in the main goods image while loading. The bitmap is set only if the loaded
 * URL still equals the image's tag, so a reused row never shows a picture requested for an earlier
 * item.
 */
package com.dalmevex.art.viewhelper;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalmevex.art.R;

class PictureImageListener extends SimpleImageLoadingListener {
 final RecommendGoodsHolder holder;

 PictureImageListener(RecommendGoodsHolder recommendgoodsholder)
    {
        holder = recommendgoodsholder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        if (imageUri.equals(holder.listImage.getTag())) {
            holder.listImage.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        holder.listImage.setImageResource(R.drawable.imageback);
    }

}
