/*
 * Dialog key listener that consumes the search key, so it skips the dialog's default handling, and
 * lets every other key through.
 */
package com.dalmevex.art.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener implements DialogInterface.OnKeyListener {
	final BaseActivity activity;

	SearchKeyListener(BaseActivity activity) {
		this.activity = activity;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
