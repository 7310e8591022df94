/*
 * Toggles which row of the address list is marked selected and, on every click, also asks the
 * adapter to make the row's address the default on the server.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

import com.dalmevex.art.data.AddressModel;

class AddressItemClickListener implements View.OnClickListener {

    final AddressListAdapter adapter;
    private final AddressModel address;

    AddressItemClickListener(AddressListAdapter addresslistadapter, AddressModel addressmodel) {
        adapter = addresslistadapter;
        address = addressmodel;
    }

    @Override
    public void onClick(View view) {
        // The tag is the row position set in getView; clicking the already selected row clears the
        // selection back to -1.
        int i = ((Integer)view.getTag()).intValue();
        if(adapter.selectedPosition == i)
            adapter.selectedPosition = -1;
        else
            adapter.selectedPosition = i;
        adapter.notifyDataSetChanged();
        adapter.updateDefaultAddress(address.getId(), address);
    }

}
