/*
 * Finishes ShoppingOrderActivity when a broadcast arrives whose action equals PAY_SUCCESS,
 * ignoring case; it ignores broadcasts with any other action.
 */
package com.dalmevex.art.business.shoppingcart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * PaySuccessReceiver
 * 
 * 
 */
class PaySuccessReceiver extends BroadcastReceiver {

	final ShoppingOrderActivity activity;

	PaySuccessReceiver(ShoppingOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase("PAY_SUCCESS")) {
			activity.finish();
		}
	}
}
