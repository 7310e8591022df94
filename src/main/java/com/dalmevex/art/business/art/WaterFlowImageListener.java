/*
 * Image-load listener for one waterfall item. It shows a placeholder when loading begins, and sets
 * the bitmap only if the image view is still tagged with this URI.
 */
package com.dalmevex.art.business.art;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalmevex.art.R;

class WaterFlowImageListener extends SimpleImageLoadingListener {
	final ArtWaterFlowItem item;

	WaterFlowImageListener(ArtWaterFlowItem item) {
		this.item = item;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage){
		super.onLoadingComplete(imageUri, view, loadedImage);
		// The view may have been given another URI's tag by the time this load finishes; this
		// check keeps the wrong image off it.
		if(imageUri.equals(item.imageView.getTag())) {
			item.imageView.setImageBitmap(loadedImage);
		}
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		item.imageView.setImageResource(R.drawable.imageback);
	}
}
