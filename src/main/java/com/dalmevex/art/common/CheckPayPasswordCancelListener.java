/*
 * Cancel-button handler for the pay-password check dialog; a click just dismisses the owner's
 * dialog without calling its callback.
 */
package com.dalmevex.art.common;

import android.view.View;

class CheckPayPasswordCancelListener implements View.OnClickListener {
	final CheckPayPasswordDialog2 owner;
	CheckPayPasswordCancelListener(CheckPayPasswordDialog2 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}

}
