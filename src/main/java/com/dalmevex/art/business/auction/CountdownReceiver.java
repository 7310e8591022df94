/*
 * On each broadcast it receives, rebuilds a grid item's auction status text from that item's index
 * and model and writes it into the item's remain label.
 */
package com.dalmevex.art.business.auction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalmevex.art.common.CommonUtils;

class CountdownReceiver extends BroadcastReceiver {
	final AuctionWaterNewFlowItem item;

	CountdownReceiver(AuctionWaterNewFlowItem item) {
		this.item = item;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.item.remain
				.setText(CommonUtils.getAuctionStatusText(this.item.index, this.item.model));
	}

}
