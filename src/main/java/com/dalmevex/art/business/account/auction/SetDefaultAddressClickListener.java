/*
 * Use-this-address button of a row: it sends the row's address id and model to
 * updateDefaultAddress, which returns the address and closes the picker on success.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

import com.dalmevex.art.data.AddressModel;

class SetDefaultAddressClickListener implements View.OnClickListener {

	final AddressListAdapter adapter;
    private final AddressModel address;

	SetDefaultAddressClickListener(AddressListAdapter addresslistadapter, AddressModel addressmodel) {
        adapter = addresslistadapter;
        address = addressmodel;
    }

	@Override
	public void onClick(View view) {
        adapter.updateDefaultAddress(address.getId(), address);
    }
}
