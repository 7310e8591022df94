/*
 * Shows the author's avatar on the detail screen as a circle once it loads.
 */
package com.dalmevex.art.business.art;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalmevex.art.common.CommonUtils;

class DetailImageListener implements ImageLoadingListener {

	final ArtDetailActivity activity;

	DetailImageListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	/**
	 * The result goes onto activity.headImage as its background, whatever view the loader passes
	 * in. The bitmap is cropped by CommonUtils.toCircle with 0 and wrapped using the activity's
	 * resources. Other callbacks do nothing.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		BitmapDrawable bitmapHeader = new BitmapDrawable(
				activity.getResources(), CommonUtils.toCircle(
						loadedImage, 0));
		activity.headImage.setBackgroundDrawable(bitmapHeader);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
