/*
 * Binds rows of the unpaid auction list; each row is an AuctionNoPayItem view filled by its own
 * setData. The adapter attaches a NoPayCheckListener to the row's check area and a
 * NoPayOrderClickListener to its order area. Because rows are recycled, each checkbox is restored
 * from the activity's selected orders on every bind.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Context;
import android.view.View;

import com.dalmevex.art.R;
import com.dalmevex.art.business.account.UserListCommonAdapter;
import com.dalmevex.art.data.AuctionOrderModel;

class AuctionNoPayAdapter extends UserListCommonAdapter
{
	final AuctionNoPayActivity activity4;
	/**
	 * The row most recently bound by getItemView; NoPayHandler acts on this row's checkbox.
	 */
	AuctionNoPayItem item;
	NoPayHandler handler = new NoPayHandler(this);

	public AuctionNoPayAdapter(AuctionNoPayActivity activity, Context context)
	{
		super(activity, context);
		this.activity4 = activity;
	}

	protected View getItemView(View view, Object data)
	{
		if (view == null)
		{
			// The cast requires the layout's root view to be an AuctionNoPayItem.
			this.item = ((AuctionNoPayItem) this.inflater.inflate(R.layout.item_user_paying_list, null));
		}
		else
		{
			this.item = ((AuctionNoPayItem) view);
		}
		AuctionOrderModel auctionOrderModel = (AuctionOrderModel) data;
		this.item.setData(auctionOrderModel);
		this.item.checkLayout.setTag(this.item.checkBox);
		this.item.checkLayout.setOnClickListener(new NoPayCheckListener(this, auctionOrderModel));
		if (this.activity4.orders.contains(auctionOrderModel))
		{
			this.item.checkBox.setChecked(true);
		}
		else
		{
			this.item.checkBox.setChecked(false);
		}
		this.item.orderLayout.setTag(auctionOrderModel);
		this.item.orderLayout.setOnClickListener(new NoPayOrderClickListener(this));
		return this.item;
	}
}
