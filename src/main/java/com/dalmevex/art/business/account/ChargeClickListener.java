/*
 * Starts ChargeActivity from AccountInfoActivity when the bound view is clicked, with no extras.
 */
package com.dalmevex.art.business.account;

import android.content.Intent;
import android.view.View;

class ChargeClickListener implements View.OnClickListener {
	
	final AccountInfoActivity activity;

	ChargeClickListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChargeActivity.class);
		activity.startActivity(intent);
	}
	
	
}
