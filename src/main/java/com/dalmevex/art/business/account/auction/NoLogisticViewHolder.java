/*
 * Caches the row widgets that AuctionNoLogisticAdapter looks up once per inflated row and stores
 * as the row's tag, so recycled rows skip findViewById.
 */
package com.dalmevex.art.business.account.auction;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NoLogisticViewHolder
{
	CheckBox checkBox;
	LinearLayout layoutAll;
	ImageView picture;
	TextView price;
	TextView time;
	TextView orderId;
	final AuctionNoLogisticAdapter adapter;

	NoLogisticViewHolder(AuctionNoLogisticAdapter adapter)
	{
		this.adapter = adapter;
	}
}
