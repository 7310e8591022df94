/*
 * Ignores which view was clicked and calls the no-logistic activity's onOrderClicked().
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

class AuctionNoLogisticClickListener implements View.OnClickListener
{
	final AuctionNoLogisticActivity activity;

	AuctionNoLogisticClickListener(AuctionNoLogisticActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		this.activity.onOrderClicked();
	}
}
