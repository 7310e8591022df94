/*
 * Tied to one AuctionNoPayItem; calls its updateCountdown on every broadcast received, whatever
 * the intent holds.
 */
package com.dalmevex.art.business.account.auction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoPayItemReceiver extends BroadcastReceiver
{
	final AuctionNoPayItem item;

	NoPayItemReceiver(AuctionNoPayItem item)
	{
		this.item = item;
	}

	public void onReceive(Context context, Intent intent)
	{
		this.item.updateCountdown();
	}
}
