/*
 * Retry tap on the error placeholder: it reaches the activity through the owning callback and
 * loads the address list again.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

class AddressRetryClickListener implements View.OnClickListener {

    final AddressListCallback callback;

    AddressRetryClickListener(AddressListCallback addresslistcallback) {
        callback = addresslistcallback;
    }

    @Override
    public void onClick(View view)
    {
        callback.activity.showContent();
        callback.activity.loadAddresses();
    }
}
