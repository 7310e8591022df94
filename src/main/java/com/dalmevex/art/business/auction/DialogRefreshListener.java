/*
 * Dialog button handler that dismisses the dialog first and then reloads the auction detail with
 * loadDetail(false).
 */
package com.dalmevex.art.business.auction;

import android.content.DialogInterface;

class DialogRefreshListener implements DialogInterface.OnClickListener {
	final AuctionDetailActivity activity;

	DialogRefreshListener(AuctionDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		this.activity.loadDetail(false);
	}

}
