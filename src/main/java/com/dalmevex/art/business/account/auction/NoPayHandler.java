/*
 * Always ends by asking the no-pay activity to refresh its total. A what of 1 or 2 first checks or
 * unchecks the checkbox of the adapter's most recently bound row.
 */
package com.dalmevex.art.business.account.auction;

import android.os.Handler;
import android.os.Message;

class NoPayHandler extends Handler
{
	final AuctionNoPayAdapter adapter;

	NoPayHandler(AuctionNoPayAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void handleMessage(Message message)
	{
		if (message.what == 1)
			this.adapter.item.checkBox.setChecked(true);
		else if (message.what == 2)
			this.adapter.item.checkBox.setChecked(false);
		this.adapter.activity4.refreshTotal();
		super.handleMessage(message);
	}
}
