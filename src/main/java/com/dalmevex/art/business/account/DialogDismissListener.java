/*
 * Dialog button handler that only dismisses the activity's clearCacheDialog and leaves the cache
 * untouched.
 */
package com.dalmevex.art.business.account;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final AccountSettingActivity activity;

	DialogDismissListener(AccountSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearCacheDialog.dismiss();
	}
	
	
}
