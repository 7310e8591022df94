/*
 * Sends the composed contact reply when its view is clicked.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class UserContactClickListener implements View.OnClickListener {
	final UserContactListCommonActivity activity;

	UserContactClickListener(UserContactListCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendReply();
	}
}
