/*
 * Opens order detail for the OrderModel tagged on the clicked view. It also passes whether that
 * order meets the adapter's needsLogisticAction rule.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

import com.dalmevex.art.data.OrderModel;

class NoLogisticOrderClickListener implements View.OnClickListener
{
	final AuctionNoLogisticAdapter adapter;

	NoLogisticOrderClickListener(AuctionNoLogisticAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void onClick(View view)
	{
		OrderModel orderModel = (OrderModel) view.getTag();
		this.adapter.activity3.openOrderDetail(orderModel, this.adapter.needsLogisticAction(orderModel));
	}
}
