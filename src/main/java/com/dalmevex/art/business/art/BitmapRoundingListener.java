/*
 * Image-loading listener that, when a bitmap arrives, sets the ImageView to that bitmap converted
 * by CommonUtils.toCircle with the value 40. The start, failure and cancel callbacks do nothing.
 */
package com.dalmevex.art.business.art;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalmevex.art.common.CommonUtils;

class BitmapRoundingListener implements ImageLoadingListener {
	final CommentListAdapter target;

	BitmapRoundingListener(CommentListAdapter target){
		this.target = target;
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
		// The loaded view must be an ImageView, because it is cast to one before the new bitmap is
		// set.
		Bitmap bb = CommonUtils.toCircle(bitmap, 40);
		((ImageView)arg1).setImageBitmap(bb);
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
	}

}
