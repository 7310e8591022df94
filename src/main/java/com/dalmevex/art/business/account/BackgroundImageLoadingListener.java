/*
 * Reacts to an image-loader request for AccountInfoActivity. Once the bitmap arrives, it is cut to
 * a circle and set as the background of avatarImage. Start, failure and cancellation do nothing,
 * so the previous background stays.
 */
package com.dalmevex.art.business.account;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalmevex.art.common.CommonUtils;

class BackgroundImageLoadingListener implements ImageLoadingListener {
	
	final AccountInfoActivity activity;

	BackgroundImageLoadingListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		Bitmap bitmap = CommonUtils.toCircle(loadedImage,0);
		// Building the drawable with the activity's Resources gives it the display density rather
		// than the default one.
		BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
		activity.avatarImage.setBackgroundDrawable(drawable);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
	
	
}
