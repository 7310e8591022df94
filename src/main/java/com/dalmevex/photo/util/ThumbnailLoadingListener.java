/*
 * Forwards a finished load to a ThumbnailCallback, passing the original image path rather than the
 * loaded URI, which may point at the thumbnail file.
 */
package com.dalmevex.photo.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ThumbnailLoadingListener extends SimpleImageLoadingListener {

	private final ImageView imageView;
	private final String imagePath;
	private final ThumbnailCallback callback;

	ThumbnailLoadingListener(ImageView imageView, String imagePath, ThumbnailCallback callback) {
		this.imageView = imageView;
		this.imagePath = imagePath;
		this.callback = callback;
	}

	/**
	 * Only completion is overridden, so failed or cancelled loads never reach the callback.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		callback.onLoaded(imageView, loadedImage, imagePath);
	}
}
