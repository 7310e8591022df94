/*
 * Confirm-button handler for the pay-password check dialog; each click hands off to the owner's
 * checkPayPassword, which may start a request.
 */
package com.dalmevex.art.common;

import android.view.View;

class CheckPayPasswordConfirmListener implements View.OnClickListener {
	final CheckPayPasswordDialog2 owner;
	CheckPayPasswordConfirmListener(CheckPayPasswordDialog2 owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.checkPayPassword();
	}

}
