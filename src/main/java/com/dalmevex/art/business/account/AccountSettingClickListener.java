/*
 * Opens AccountSettingActivity on a click. The fragment's host activity is the Intent context, and
 * the fragment itself starts the activity.
 */
package com.dalmevex.art.business.account;

import android.content.Intent;
import android.view.View;

class AccountSettingClickListener implements View.OnClickListener {
	
	final AccountFragment fragment;

	AccountSettingClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), AccountSettingActivity.class);
		fragment.startActivity(intent);
	}
	
	
}
