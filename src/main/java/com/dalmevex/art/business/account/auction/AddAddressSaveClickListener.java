/*
 * Despite the class name, a click here only asks the add-address form to run its city selection;
 * this listener saves nothing.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

class AddAddressSaveClickListener implements View.OnClickListener {

	final AddAddressActivity activity;

	AddAddressSaveClickListener(AddAddressActivity addaddressactivity) {
        activity = addaddressactivity;
    }

	@Override
	public void onClick(View view) {
        activity.selectCity();
    }
}
