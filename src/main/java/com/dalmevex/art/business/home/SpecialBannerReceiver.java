/*
 * Broadcast receiver tied to a special banner item. Its onReceive body is empty, so received
 * broadcasts have no effect.
 */
package com.dalmevex.art.business.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SpecialBannerReceiver extends BroadcastReceiver {
	final SpecialBannerViewItem owner;

	SpecialBannerReceiver(SpecialBannerViewItem owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
