/*
 * Shows a loaded avatar as a circle in an ArtConcernItem row.
 */
package com.dalmevex.art.business.art;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalmevex.art.common.CommonUtils;

class ConcernImageListener implements ImageLoadingListener {

	final ArtConcernItem item;

	ConcernImageListener(ArtConcernItem item) {
		this.item = item;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {

	}

	/**
	 * The view must be an ImageView. The loaded bitmap goes through CommonUtils.toCircle with 48
	 * and replaces the image. Start, failure and cancel do nothing, so the view keeps whatever it
	 * showed before.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		((ImageView) view).setImageBitmap(CommonUtils.toCircle(loadedImage, 48));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
