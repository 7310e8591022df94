/*
 * Retry tap for the store list that calls loadStores(true) on the activity.
 */
package com.dalmevex.art.business.home;

import android.view.View;

class StoreListRetryListener implements View.OnClickListener {
	final StoreListResponseHandler owner;
	
	StoreListRetryListener(StoreListResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.owner.loadStores(true);
	}
}
