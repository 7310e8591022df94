/*
 * Opens AuctionDetailActivity for the tapped row, passing that row's auction id as the "auctionId"
 * extra.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalmevex.art.business.auction.AuctionDetailActivity;
import com.dalmevex.art.data.AuctionSaleingModel;

class SaleingItemClickListener implements AdapterView.OnItemClickListener
{
	final AuctionSaleingActivtity activity;

	SaleingItemClickListener(AuctionSaleingActivtity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The position is used as an index into activity.items, so that list must hold the rows
		// the list shows, in the same order.
		AuctionSaleingModel auctionSaleingModel = (AuctionSaleingModel) this.activity.items.get(position);
		Intent intent = new Intent(this.activity, AuctionDetailActivity.class);
		intent.putExtra("auctionId", auctionSaleingModel.getAuctionId());
		this.activity.startActivity(intent);
	}
}
