/*
 * When the dialog is cancelled, resets the activity's requestCode to 0 if it equals 64005, then
 * always calls its onDialogCancel hook.
 */
package com.dalmevex.art.common;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	final BaseActivity activity;
	
	DialogCancelListener(BaseActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.requestCode == 64005) {
			activity.requestCode = 0;
		}
		activity.onDialogCancel();
	}

}
