/*
 * Receives image-loader callbacks for the user-center avatar. Once a bitmap has loaded, it passes
 * it through CommonUtils.roundCorners and shows the result in the activity's head image. Started,
 * failed and cancelled loads change nothing.
 */
package com.dalmevex.art.business.art;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalmevex.art.common.CommonUtils;

class AvatarLoadingListener implements ImageLoadingListener {
	final ArtUserCenterActivity activity;

	AvatarLoadingListener(ArtUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {

	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		// The view argument is ignored, so the result always goes to activity.headImage whatever
		// view the load targeted.
		activity.headImage.setImageBitmap(CommonUtils.roundCorners(arg2));
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {

	}
}
