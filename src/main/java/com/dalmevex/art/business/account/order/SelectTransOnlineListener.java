/*
 * Click handler that selects payment code 2, the online row, and redraws the three payment markers
 * to match.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

class SelectTransOnlineListener implements View.OnClickListener {
	final SelectTransActivity activity;

	SelectTransOnlineListener(SelectTransActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payType = 2;
		activity.updatePayTypeIcons();
	}

}
