/*
 * Handles messages that change the displayed follow count, but only when the center shows the
 * logged-in user's own profile. Code 100 adds one; code 101 subtracts one and reloads the follow
 * page.
 */
package com.dalmevex.art.business.art;

import android.os.Handler;
import android.os.Message;

import com.dalmevex.art.data.UserInfoModel;

class UserCenterHandler extends Handler {
	final ArtUserCenterActivity activity;

	UserCenterHandler(ArtUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 100) {
			if (activity.userId == UserInfoModel.getInstance().getId()) {
				int concernCount = Integer.parseInt(activity.concernCountText
						.getText().toString().trim());
				// The count is read from the label, so "5" becomes "6"; text that is not a number
				// throws NumberFormatException.
				activity.concernCountText.setText("" + (concernCount + 1));
			}
		} else if (msg.what == 101) {
			if (activity.userId == UserInfoModel.getInstance().getId()) {
				int concernCount = Integer.parseInt(activity.concernCountText
						.getText().toString().trim());
				activity.concernCountText.setText("" + (concernCount - 1));

				activity.concernPage.loadData(true);
			}
		}
		// Messages with any other code are passed straight to the superclass.
		super.handleMessage(msg);
	}
}
