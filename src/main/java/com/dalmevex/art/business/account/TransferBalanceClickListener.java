/*
 * Opens TransferBalanceActivity with the "transferUseableCash" extra set to false.
 * UseableCashTransferClickListener opens the same screen with it set to true.
 */
package com.dalmevex.art.business.account;

import android.content.Intent;
import android.view.View;

class TransferBalanceClickListener implements View.OnClickListener {
	
	final AccountInfoActivity activity;

	TransferBalanceClickListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TransferBalanceActivity.class);
		intent.putExtra("transferUseableCash", false);
		activity.startActivity(intent);
	}
	
	
}
