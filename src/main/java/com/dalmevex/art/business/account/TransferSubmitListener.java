/*
 * Checks that the amount field holds something other than spaces, then starts one of the two
 * transfer directions according to the activity's transferUseableCash flag.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class TransferSubmitListener implements View.OnClickListener {
	final TransferBalanceActivity activity;

	TransferSubmitListener(TransferBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// trim means input made only of spaces counts as empty and raises the alert, so no request
		// is sent.
		if (activity.amountInput.getText().toString().trim().length() == 0) {
			activity.showAlert("提示", "金额不能为空");
		} else {
			if (activity.transferUseableCash) {
				activity.transferToInsure();
			} else {
				activity.transferToBalance();
			}
		}
	}
}
