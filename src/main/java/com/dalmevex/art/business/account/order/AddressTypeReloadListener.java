/*
 * Reloads the address types when clicked. AddressTypeTaskCallback installs it after a reply with a
 * non-zero status. It clears the empty-state text and calls loadAddresses with the activity's
 * current selectStatus.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

class AddressTypeReloadListener implements View.OnClickListener {
    final AddressTypeTaskCallback callback;

    AddressTypeReloadListener(AddressTypeTaskCallback addressTypeTaskCallback) {
        callback = addressTypeTaskCallback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.showEmptyText("");
        callback.activity.loadAddresses(callback.activity.selectStatus);
    }
}
