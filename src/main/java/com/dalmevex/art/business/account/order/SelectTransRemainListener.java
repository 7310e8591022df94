/*
 * Click handler that selects payment code 1, the balance row, and redraws the three payment
 * markers to match.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

class SelectTransRemainListener implements View.OnClickListener {
	final SelectTransActivity activity;

	SelectTransRemainListener(SelectTransActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payType = 1;
		activity.updatePayTypeIcons();
	}

}
