/*
 * Retry tap for the product detail: it shows the loading indicator if one is set, then calls
 * fetchDetail(true).
 */
package com.dalmevex.art.business.home;

import android.view.View;

class ShopDetailRetryListener implements View.OnClickListener {
	final ShopDetailResponseHandler owner;
	
	ShopDetailRetryListener(ShopDetailResponseHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.host.callback != null)
			owner.host.callback.showLoading2();
		owner.host.fetchDetail(true);
	}
}
