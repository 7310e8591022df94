/*
 * Dismisses whichever dialog reported the click; this handler never reads the stored
 * LogoutClickListener.
 */
package com.dalmevex.art.business.account;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final LogoutClickListener listener;

	DismissDialogListener(LogoutClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
	
}
