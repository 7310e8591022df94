/*
 * Handles taps on the follow button. A user who is not logged in is sent to login first. Otherwise
 * the current isCollected flag decides whether to cancel the follow or add it.
 */
package com.dalmevex.art.business.art;

import android.view.View;

import com.dalmevex.art.data.UserInfoModel;

class UserCenterFollowClickListener implements View.OnClickListener {
	final ArtUserCenterActivity activity;

	UserCenterFollowClickListener(ArtUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!UserInfoModel.getInstance().isLogin()) {
			activity.requireLogin(new UserCenterLoginListener(this));
		} else {
			if (activity.isCollected) {
				activity.cancelCollect();
			} else if (!activity.isCollected) {
				activity.collectUser();
			}
		}
	}
}
