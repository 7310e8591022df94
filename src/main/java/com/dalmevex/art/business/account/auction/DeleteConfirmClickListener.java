/*
 * Confirm button of the delete dialog: it dismisses the dialog first, then sends the delete
 * request for the stored id.
 */
package com.dalmevex.art.business.account.auction;

import android.content.DialogInterface;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

    final AddressListAdapter adapter;
    /**
     * showDeleteDialog sets this from an address id, not a list index.
     */
    private final int position;

    DeleteConfirmClickListener(AddressListAdapter addresslistadapter, int i) {
        adapter = addresslistadapter;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        adapter.deleteAddress(position);
    }
}
