/*
 * Delete button of an address row: it passes the row's address id, not its position, to the
 * adapter's confirmation dialog.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

import com.dalmevex.art.data.AddressModel;

class DeleteAddressClickListener implements View.OnClickListener {

	final AddressListAdapter adapter;
    private final AddressModel address;

	DeleteAddressClickListener(AddressListAdapter addresslistadapter, AddressModel addressmodel) {
        adapter = addresslistadapter;
        address = addressmodel;
    }

    @Override
    public void onClick(View view) {
        adapter.showDeleteDialog(address.getId());
    }
}
