/*
 * Opens FillOrderActivity for just the AuctionOrderModel tagged on the clicked row, wrapped in a
 * one-element list under the same "orderList" extra that NoPayFillOrderListener uses. Unlike that
 * listener, it starts the activity without waiting for a result.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.view.View;

import com.dalmevex.art.data.AuctionOrderModel;

import java.util.ArrayList;
import java.util.List;

class NoPayOrderClickListener implements View.OnClickListener
{
	final AuctionNoPayAdapter adapter;

	NoPayOrderClickListener(AuctionNoPayAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void onClick(View view)
	{
		AuctionOrderModel auctionOrderModel = (AuctionOrderModel) view.getTag();
		Intent intent = new Intent(this.adapter.activity4, FillOrderActivity.class);
		List list = new ArrayList();
		list.add(auctionOrderModel);
		intent.putParcelableArrayListExtra("orderList", (ArrayList)list);
		this.adapter.activity4.startActivity(intent);
	}
}
