/*
 * Rounds the corners of a freshly loaded bitmap and puts it into the image view given at
 * construction. Start, failure and cancel do nothing, so a failed load leaves the view as it was.
 */
package com.dalmevex.art.business.home;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalmevex.art.common.RoundedImageView;
import com.dalmevex.art.core.util.BitmapUtil;
import com.dalmevex.art.core.util.DisplayUtils;

class RoundedImageLoadingListener implements ImageLoadingListener {
    final HomeMallDetailActivity activity;
    private final RoundedImageView imageView;

    RoundedImageLoadingListener(HomeMallDetailActivity hmda, RoundedImageView riv) {
        activity = hmda;
        imageView = riv;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason e) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The corner radius is 5 passed through dip2px with the activity, and the result goes to
        // the stored imageView rather than the view argument.
        imageView.setImageBitmap(BitmapUtil.toRoundCorner(loadedImage, DisplayUtils.dip2px(activity, 5.0F)));
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
