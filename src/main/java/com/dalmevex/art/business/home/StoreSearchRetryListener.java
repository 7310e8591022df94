/*
 * Retry tap for store search that calls loadSearchResults(true) on the activity.
 */
package com.dalmevex.art.business.home;

import android.view.View;

class StoreSearchRetryListener implements View.OnClickListener {
	final StoreSearchResponseHandler owner;
	
	StoreSearchRetryListener(StoreSearchResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.owner.loadSearchResults(true);
	}
}
