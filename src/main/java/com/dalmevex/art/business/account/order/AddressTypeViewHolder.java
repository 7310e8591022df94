/*
 * Caches a row's name TextView so AddressTypeAdapter can rebind a recycled row without searching
 * its views again.
 */
package com.dalmevex.art.business.account.order;

import android.widget.TextView;

class AddressTypeViewHolder {
    TextView nameView;
    final AddressTypeAdapter adapter;

    AddressTypeViewHolder(AddressTypeAdapter addressTypeAdapter) {
        adapter = addressTypeAdapter;
    }
}
