/*
 * Turns the author picture into a circle through CommonUtils.toCircle and puts it in the
 * activity's headImage.
 */
package com.dalmevex.art.business.art;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalmevex.art.common.CommonUtils;

/**
 * Shows the loaded author picture in headImage as a circle.
 */
class HeadImageLoadingListener implements ImageLoadingListener {

	final ArtNewDetailActivity activity;

	HeadImageLoadingListener(ArtNewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// Only completion is handled; a failed or cancelled load leaves headImage as it was.
		activity.headImage.setImageBitmap(CommonUtils.toCircle(loadedImage, 0));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
