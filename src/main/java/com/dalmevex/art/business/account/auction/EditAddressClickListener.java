/*
 * Opens the add-address form in edit mode for one row's address, launched from the picker activity
 * without a request code.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmevex.art.data.AddressModel;

class EditAddressClickListener implements View.OnClickListener {

	final AddressListAdapter adapter;
    private final AddressModel address;

	EditAddressClickListener(AddressListAdapter addresslistadapter, AddressModel addressmodel) {
        adapter = addresslistadapter;
        address = addressmodel;
    }

	@Override
	public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, AddAddressActivity.class);
        intent.putExtra("isEdit", true);
        // The model is serialized into a bundle under data, and that bundle is itself put under
        // data with isEdit true, so reading it back takes getBundleExtra and then getSerializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", address);
        intent.putExtra("data", bundle);
        adapter.activity.startActivity(intent);
    }
}
