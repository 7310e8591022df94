/*
 * Reloads the owning user list on tap after a failure, with force set so any earlier list is
 * cleared first.
 */
package com.dalmevex.art.business.art;

import android.view.View;
import android.view.View.OnClickListener;

class UserListRetryClickListener implements OnClickListener {

	final UserListTaskListener listener;

	UserListRetryClickListener(UserListTaskListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.owner.loadData(true);
	}
}
