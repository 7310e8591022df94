/*
 * Closes the transfer screen when clicked.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class TransferCloseListener implements View.OnClickListener {
	final TransferBalanceActivity activity;

	TransferCloseListener(TransferBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
