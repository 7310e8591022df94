/*
 * Holds the row widgets that SaleingAdapter looks up once per inflated row and reuses from the
 * row's tag.
 */
package com.dalmevex.art.business.account.auction;

import android.widget.ImageView;
import android.widget.TextView;

class SaleingViewHolder
{
	ImageView picture;
	TextView price;
	TextView time;
	TextView bidStatus;
	final SaleingAdapter adapter;

	SaleingViewHolder(SaleingAdapter adapter)
	{
		this.adapter = adapter;
	}
}
