/*
 * Opens MyAuctionDetailActivity for the order stored in the tapped view's tag. The order is passed
 * serialized inside a "data" bundle, with orderStatus 3 and isSending true.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmevex.art.data.AuctionOrderModel;

class OrderClickListener implements android.view.View.OnClickListener {

	final AuctionSendingAdapter adapter;

	OrderClickListener(AuctionSendingAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		// AuctionSendingAdapter sets this tag on the order layout.
		AuctionOrderModel model = (AuctionOrderModel)v.getTag();
		Intent intent = new Intent(adapter.activity2,MyAuctionDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", model);
		intent.putExtra("data", bundle);
		intent.putExtra("orderStatus", 3);// 待发货
		intent.putExtra("isSending", true);// 待发货
		adapter.activity2.startActivity(intent);
		
	}

}
