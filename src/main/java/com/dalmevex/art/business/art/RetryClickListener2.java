/*
 * Tap handler for the empty view that sends the merchant-info request again, as a refresh, after a
 * failed load.
 */
package com.dalmevex.art.business.art;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
	final MerchantInfoResponseHandler owner;

	RetryClickListener2(MerchantInfoResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.sendMerchantInfoRequest(true);
	}
}
