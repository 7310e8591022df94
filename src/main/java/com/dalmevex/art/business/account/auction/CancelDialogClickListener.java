/*
 * Negative button of the delete dialog; a click only dismisses the dialog, and the list and server
 * are left unchanged.
 */
package com.dalmevex.art.business.account.auction;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

	final AddressListAdapter adapter;

	CancelDialogClickListener(AddressListAdapter addresslistadapter) {
        adapter = addresslistadapter;
    }

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
