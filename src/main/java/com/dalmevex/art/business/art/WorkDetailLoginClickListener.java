/*
 * Follows the artwork on tap. A logged-out user is sent to LoginActivity with request code 1100
 * instead, and attendArts is not called from this click.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalmevex.art.business.account.LoginActivity;
import com.dalmevex.art.data.UserInfoModel;

class WorkDetailLoginClickListener implements OnClickListener {

	final ArtWorkDetailActivity activity;

	WorkDetailLoginClickListener(ArtWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!UserInfoModel.getInstance().isLogin()) {
			Intent newIntent = new Intent(activity, LoginActivity.class);
			activity.startActivityForResult(newIntent, 1100);
			return;
		}

		activity.attendArts();
	}
}
