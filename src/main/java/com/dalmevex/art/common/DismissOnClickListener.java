/*
 * Button handler that closes the dialog it belongs to, the same whichever button index arrives as
 * keyCode.
 */
package com.dalmevex.art.common;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	DismissOnClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int keyCode) {
		dialog.dismiss();
	}
}
