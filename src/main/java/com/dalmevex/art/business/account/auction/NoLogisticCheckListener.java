/*
 * Toggles one order's membership in the activity's selected orders list and sets the checkbox held
 * in the clicked view's tag to match. It then calls updateSelection so the activity can react to
 * the change.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;
import android.widget.CheckBox;

import com.dalmevex.art.data.OrderModel;

class NoLogisticCheckListener implements View.OnClickListener
{
	final AuctionNoLogisticAdapter adapter;
	private final OrderModel orderModel;

	NoLogisticCheckListener(AuctionNoLogisticAdapter adapter, OrderModel orderModel)
	{
		this.adapter = adapter;
		this.orderModel = orderModel;
	}

	public void onClick(View view)
	{
		// The membership test and removal rely on OrderModel equality; an order is added only when
		// it is absent, so this toggle never adds it twice.
		if (this.adapter.activity3.orders.contains(this.orderModel))
		{
			this.adapter.activity3.orders.remove(this.orderModel);
			((CheckBox) view.getTag()).setChecked(false);
		}
		else
		{
			this.adapter.activity3.orders.add(this.orderModel);
			((CheckBox) view.getTag()).setChecked(true);
		}
		this.adapter.activity3.updateSelection();
	}
}
