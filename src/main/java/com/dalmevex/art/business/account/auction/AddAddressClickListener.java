/*
 * Click handler that keeps its AddAddressActivity and, on any click, asks it to start province
 * selection.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

class AddAddressClickListener implements android.view.View.OnClickListener {
	
	final AddAddressActivity activity;
	
	AddAddressClickListener(AddAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.selectProvince();		
	}
}
