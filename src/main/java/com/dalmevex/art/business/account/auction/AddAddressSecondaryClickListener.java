/*
 * Click handler that forwards to the add-address form's country selection; it keeps only the
 * activity reference and no other state.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

class AddAddressSecondaryClickListener implements View.OnClickListener {

	final AddAddressActivity activity;

	AddAddressSecondaryClickListener(AddAddressActivity addaddressactivity) {
        activity = addaddressactivity;
    }

	@Override
	public void onClick(View view) {
        activity.selectCountry();
    }
}
