/*
 * Set on the empty layout after a failed merchant load; a tap reloads the current page and shows
 * loading.
 */
package com.dalmevex.art.business.account;

import android.view.View;

 class RetryLoadClickListener implements View.OnClickListener {
	
	final MerchantListResponseHandler handler;
	
	RetryLoadClickListener(MerchantListResponseHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		handler.fragment.loadMerchants(true);
	}
}
