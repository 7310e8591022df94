/*
 * Lets DeleteAddressCallback trigger a reload of the picker by sending a message rather than
 * calling the activity directly; only what 100 is acted on, and other codes are dropped.
 */
package com.dalmevex.art.business.account.auction;

import android.os.Handler;
import android.os.Message;

class SelectAddressHandler extends Handler {

	final SelectAddressActivity activity;

	SelectAddressHandler(SelectAddressActivity selectaddressactivity) {
        activity = selectaddressactivity;
    }

	@Override
	public void handleMessage(Message message) {
        // 100: an address was deleted, reload the list
        if(message.what == 100)
            activity.loadAddresses();
    }
}
