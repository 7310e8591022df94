/*
 * Receives Universal Image Loader callbacks for the avatar download and updates
 * ModifyUserInfoActivity's avatarView. A loaded bitmap is shown cropped to a circle by
 * CommonUtils.toCircle. A cancelled or failed load falls back to the default large head drawable.
 * The start callback does nothing, so the previous image stays until one of those outcomes
 * arrives.
 */
package com.dalmevex.art.business.account;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalmevex.art.R;
import com.dalmevex.art.common.CommonUtils;

class AvatarImageLoadingListener implements ImageLoadingListener {
    final ModifyUserInfoActivity activity;

    AvatarImageLoadingListener(ModifyUserInfoActivity modifyuserinfoactivity) {
        activity = modifyuserinfoactivity;
    }

    public void onLoadingCancelled(String s, View view) {
        activity.avatarView.setImageResource(R.drawable.default_head_large_background);
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        activity.avatarView.setImageBitmap(CommonUtils.toCircle(bitmap, 0));
    }

    public void onLoadingFailed(String s, View view, FailReason failreason) {
        activity.avatarView.setImageResource(R.drawable.default_head_large_background);
    }

    public void onLoadingStarted(String s, View view) {
    }
}
