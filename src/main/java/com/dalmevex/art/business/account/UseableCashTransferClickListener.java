/*
 * Opens TransferBalanceActivity with the "transferUseableCash" extra set to true.
 * TransferBalanceClickListener opens the same screen with it set to false.
 */
package com.dalmevex.art.business.account;

import android.content.Intent;
import android.view.View;

class UseableCashTransferClickListener implements View.OnClickListener {
	
	final AccountInfoActivity activity;

	UseableCashTransferClickListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TransferBalanceActivity.class);
		intent.putExtra("transferUseableCash", true);
		activity.startActivity(intent);
	}
	
	
}
