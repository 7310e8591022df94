/*
 * Dialog button handler that just dismisses the dialog whose button was pressed, whatever the
 * button index.
 */
package com.dalmevex.art.common;

import android.content.DialogInterface;

class DismissButtonListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	DismissButtonListener(BaseActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int keyCode) {
		dialog.dismiss();
	}
}
