/*
 * Reads the AuctionOrderModel that the adapter stored as the clicked view's tag and asks the
 * adapter's activity to open its auction detail.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

import com.dalmevex.art.data.AuctionOrderModel;

class NoLogisticAuctionClickListener implements View.OnClickListener {
	final AuctionNoLogisticAdapter adapter;

	NoLogisticAuctionClickListener(AuctionNoLogisticAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		AuctionOrderModel model = (AuctionOrderModel) view.getTag();
		adapter.activity3.openAuctionDetail(model);

	}

}
