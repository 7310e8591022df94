/*
 * Toggles one auction order in the no-pay activity's selected list and keeps the activity's
 * running totalAmount in step with it. Deselecting subtracts the order's amount and selecting adds
 * it; the checkbox in the clicked view's tag is then updated.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;
import android.widget.CheckBox;

import com.dalmevex.art.data.AuctionOrderModel;

class NoPayCheckListener implements View.OnClickListener
{
	final AuctionNoPayAdapter adapter;
	private final AuctionOrderModel orderModel;

	NoPayCheckListener(AuctionNoPayAdapter adapter, AuctionOrderModel orderModel)
	{
		this.adapter = adapter;
		this.orderModel = orderModel;
	}

	public void onClick(View view)
	{
		if (this.adapter.activity4.orders.contains(this.orderModel))
		{
			this.adapter.activity4.orders.remove(this.orderModel);
			AuctionNoPayActivity noPayActivity = this.adapter.activity4;
			noPayActivity.totalAmount -= this.orderModel.getTotalAmount();
			((CheckBox) view.getTag()).setChecked(false);
		}
		else
		{
			this.adapter.activity4.orders.add(this.orderModel);
			AuctionNoPayActivity noPayActivity = this.adapter.activity4;
			// For example, a total of 100.00 becomes 125.50 when a 25.50 order is selected, and
			// returns to 100.00 when that order is deselected.
			noPayActivity.totalAmount = (this.orderModel.getTotalAmount() + this.adapter.activity4.totalAmount);
			((CheckBox) view.getTag()).setChecked(true);
		}
		// What 0 matches neither checkbox branch in NoPayHandler, so it only causes refreshTotal,
		// which runs later on the handler's looper.
		this.adapter.handler.sendEmptyMessage(0);
	}
}
