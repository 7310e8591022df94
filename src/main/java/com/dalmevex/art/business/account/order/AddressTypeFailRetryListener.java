/*
 * Retries the address-type load when clicked: it clears the empty-state text and calls
 * loadAddresses with the activity's current selectStatus, reached through the owning callback.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

class AddressTypeFailRetryListener implements View.OnClickListener {
    final AddressTypeTaskCallback callback;

    AddressTypeFailRetryListener(AddressTypeTaskCallback addressTypeTaskCallback) {
        callback = addressTypeTaskCallback;
    }

    @Override
    public void onClick(View v) {
        //重试
        callback.activity.showEmptyText("");
        callback.activity.loadAddresses(callback.activity.selectStatus);
    }
}
