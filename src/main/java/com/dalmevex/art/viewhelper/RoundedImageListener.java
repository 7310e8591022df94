/*
 * Image-loading callback that rounds the loaded bitmap's corners by 5 dp, converted to pixels with
 * the owner's context. It puts the result into the ImageView given at construction rather than the
 * view the loader passes. Cancel, failure and start do nothing, so after a failure the image view
 * keeps whatever it showed before.
 */
package com.dalmevex.art.viewhelper;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalmevex.art.core.util.BitmapUtil;
import com.dalmevex.art.core.util.DisplayUtils;

class RoundedImageListener implements ImageLoadingListener{
	final SortListBuilder owner;
	private final ImageView imageView;

	RoundedImageListener(SortListBuilder owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		Bitmap roundedBitmap = BitmapUtil.toRoundCorner(bitmap,
				DisplayUtils.dip2px(owner.context, 5));
		imageView.setImageBitmap(roundedBitmap);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

}
