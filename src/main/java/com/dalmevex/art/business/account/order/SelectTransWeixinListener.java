/*
 * Click handler that selects payment code 3, the weixin row, and redraws the three payment markers
 * to match.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

class SelectTransWeixinListener implements View.OnClickListener {
	final SelectTransActivity activity;

	SelectTransWeixinListener(SelectTransActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payType = 3;
		activity.updatePayTypeIcons();
	}

}
