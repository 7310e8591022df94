/*
 * Confirm-button handler for the set-pay-password dialog; each click runs the owner's
 * submitPayPassword validation and request.
 */
package com.dalmevex.art.common;

import android.view.View;

class SetPayPasswordConfirmListener implements View.OnClickListener {
	final SetPayPasswordDialog owner;

	SetPayPasswordConfirmListener(SetPayPasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.submitPayPassword();
	}

}
