/*
 * Holds the four row views that AuctionSendingAdapter looks up once and then reuses through the
 * row's tag.
 */
package com.dalmevex.art.business.account.auction;

import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {

	ImageView pictureView;
	TextView timeView;
	TextView priceView;
	TextView orderIdView;

	final AuctionSendingAdapter adapter;

	OrderViewHolder(AuctionSendingAdapter adapter) {
		this.adapter = adapter;
	}

}
