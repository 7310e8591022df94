/*
 * Opens the author's user center from the detail screen. The author's name, user URL and id are
 * copied from artsModel into the userName, userUrl and userId extras.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class DetailUserCenterClickListener implements OnClickListener {

	final ArtDetailActivity activity;

	DetailUserCenterClickListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent newIntent = new Intent(activity, ArtUserCenterActivity.class);
		newIntent.putExtra("userName", activity.artsModel.getUserName());
		newIntent.putExtra("userUrl", activity.artsModel.getUserUrl());
		newIntent.putExtra("userId", activity.artsModel.getUserId());
		activity.startActivity(newIntent);
	}
}
