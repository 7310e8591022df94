/*
 * Image-loading callback for GoodsViewHelper. It shows a placeholder while loading and applies the
 * bitmap only if the picture view's tag still equals the loaded URI.
 */
package com.dalmevex.art.viewhelper;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalmevex.art.R;

class GoodsImageListener extends SimpleImageLoadingListener {
	final GoodsViewHelper owner;

	GoodsImageListener(GoodsViewHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// A recycled row may have been rebound to another URL while this image loaded. The tag set
		// in loadPicture names the current request, so a bitmap for an older one is dropped.
		if (imageUri.equals(owner.pictureView.getTag())) {

			owner.pictureView.setImageBitmap(loadedImage);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		owner.pictureView.setImageResource(R.drawable.imageback);

	}
}
