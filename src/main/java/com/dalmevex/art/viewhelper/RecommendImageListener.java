/*
 * Does for the recommendation image what PictureImageListener does for the main picture. It shows
 * a placeholder on start, and sets the bitmap only when the loaded URL still equals the tag that
 * loadRecommendImage set before the request.
 */
package com.dalmevex.art.viewhelper;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalmevex.art.R;

class RecommendImageListener extends SimpleImageLoadingListener {
 final RecommendGoodsHolder holder;

 RecommendImageListener(RecommendGoodsHolder recommendgoodsholder)
    {
        holder = recommendgoodsholder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        if (imageUri.equals(holder.titleImage.getTag())) {
            holder.titleImage.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        holder.titleImage.setImageResource(R.drawable.imageback);
    }

}
