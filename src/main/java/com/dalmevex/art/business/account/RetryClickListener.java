/*
 * Retries by calling the fragment's loadUserInfo with the same showLoading flag that the failed
 * attempt used.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	
	final UserInfoTaskListener listener;

	RetryClickListener(UserInfoTaskListener listener, boolean showLoading) {
		this.listener = listener;
		this.showLoading = showLoading;
	}

	private final boolean showLoading;
	
	@Override
	public void onClick(View v) {
		listener.fragment.loadUserInfo(showLoading);
	}
	
	
}
