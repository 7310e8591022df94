/*
 * Click handler that opens the store search screen from the store list activity.
 */
package com.dalmevex.art.business.home;

import android.view.View;

import com.dalmevex.art.navigation.IntentHelper;

class StoreListClickListener implements View.OnClickListener {
	final StoreListActivity owner;
	
	StoreListClickListener(StoreListActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View arg0) {
		IntentHelper.openStoreSearch(owner);
	}
}
