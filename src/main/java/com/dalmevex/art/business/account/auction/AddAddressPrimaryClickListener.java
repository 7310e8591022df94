/*
 * Click handler for the add-address form that only asks the activity to run its county/town
 * selection; it holds no state besides the activity.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

class AddAddressPrimaryClickListener implements View.OnClickListener {

    final AddAddressActivity activity;

    AddAddressPrimaryClickListener(AddAddressActivity addaddressactivity) {
        activity = addaddressactivity;
    }

    @Override
    public void onClick(View view) {
        activity.selectCountyTown();
    }
}
