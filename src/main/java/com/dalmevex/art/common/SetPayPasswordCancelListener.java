/*
 * Cancel-button handler for the set-pay-password dialog; it dismisses the dialog without sending
 * anything or calling the callback.
 */
package com.dalmevex.art.common;

import android.view.View;

class SetPayPasswordCancelListener implements View.OnClickListener {
	final SetPayPasswordDialog owner;

	SetPayPasswordCancelListener(SetPayPasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}

}
