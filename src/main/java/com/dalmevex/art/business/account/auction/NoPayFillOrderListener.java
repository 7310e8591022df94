/*
 * Starts FillOrderActivity for a result with request code 999, passing the activity's whole
 * selected orders list as the "orderList" extra.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class NoPayFillOrderListener implements View.OnClickListener
{
	final AuctionNoPayActivity activity;

	NoPayFillOrderListener(AuctionNoPayActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent(this.activity, FillOrderActivity.class);
		new ArrayList();
		// The cast needs orders to be an ArrayList at runtime, and its elements must be
		// Parcelable.
		intent.putParcelableArrayListExtra("orderList", (ArrayList) this.activity.orders);
		this.activity.startActivityForResult(intent, 999);
	}
}
