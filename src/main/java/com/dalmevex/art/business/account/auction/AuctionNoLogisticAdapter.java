/*
 * Binds rows of the not-yet-shipped list for two kinds of data, chosen by the activity's
 * orderType: 0 shows OrderModel goods orders with an optional selection checkbox, and 1 shows
 * AuctionOrderModel auction orders without one. Row widgets are cached in a NoLogisticViewHolder
 * kept in the row's tag. Selection state lives in the activity's orders list:
 * NoLogisticCheckListener edits it, and getItemView reads it back on every bind. Row clicks go to
 * NoLogisticOrderClickListener or NoLogisticAuctionClickListener, which call back into the
 * activity.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.business.account.UserListCommonAdapter;
import com.dalmevex.art.data.AuctionOrderModel;
import com.dalmevex.art.data.OrderModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

class AuctionNoLogisticAdapter extends UserListCommonAdapter
{
	/**
	 * Owning activity. It supplies orderType and the selected orders list, and the click listeners
	 * reach it through this field.
	 */
	final AuctionNoLogisticActivity activity3;

	public AuctionNoLogisticAdapter(AuctionNoLogisticActivity activity, Context context)
	{
		super(activity, context);
		this.activity3 = activity;
	}

	// Deferred-shipment orders whose first package has no logistic state yet (or state "0") can be selected
	boolean needsLogisticAction(OrderModel orderModel)
	{
		if (orderModel.getGoodsOrdersEntity().getIsDeferShipment().equals("1"))
		{
			if (orderModel.getGoodsPackageModels().get(0).getLogisticState() == null)
				return true;
			return orderModel.getGoodsPackageModels().get(0).getLogisticState().equals("0");
		}
		return false;
	}

	/**
	 * A recycled row reuses the holder stored in its tag. For any orderType other than 0 or 1, the
	 * row is returned still showing whatever it last held.
	 */
	protected View getItemView(View view, Object data)
	{
		NoLogisticViewHolder holder;
		if (view == null)
		{
			view = this.inflater.inflate(R.layout.item_user_nologistic_list, null);
			holder = new NoLogisticViewHolder(this);
			holder.picture = ((ImageView) view.findViewById(R.id.ivPic));
			holder.time = ((TextView) view.findViewById(R.id.tvTime));
			holder.price = ((TextView) view.findViewById(R.id.tvPrice));
			holder.orderId = ((TextView) view.findViewById(R.id.tvOrderID));
			holder.checkBox = ((CheckBox) view.findViewById(R.id.cbOrder));
			holder.layoutAll = ((LinearLayout) view.findViewById(R.id.layout_all));
			view.setTag(holder);
		}
		else
		{
			holder = (NoLogisticViewHolder) view.getTag();
		}
		if (this.activity3.orderType == 0)
		{
			((TextView) view.findViewById(R.id.tvTips)).setText("订单金额:");
			OrderModel orderModel = (OrderModel) data;
			if (needsLogisticAction(orderModel))
			{
				// The check area's tag holds the checkbox so the click listener
				// can toggle it.
				holder.checkBox.setVisibility(View.VISIBLE);
				((LinearLayout) view.findViewById(R.id.checkLayout)).setTag(holder.checkBox);
				((LinearLayout) view.findViewById(R.id.checkLayout)).setOnClickListener(new NoLogisticCheckListener(this, orderModel));
			}
			else
			{
				// The tag and listener are cleared so a recycled row cannot toggle
				// an earlier order.
				holder.checkBox.setVisibility(View.GONE);
				((LinearLayout) view.findViewById(R.id.checkLayout)).setTag(null);
				((LinearLayout) view.findViewById(R.id.checkLayout)).setOnClickListener(null);
			}
			// Shows the first goods item of the first package, with ".100x100" appended to its
			// URL, so both lists must be non-empty.
			ImageLoader.getInstance().displayImage(orderModel.getGoodsPackageModels().get(0).getGoodsInfoModels().get(0).getPictureUrl() + ".100x100", holder.picture, ArtApplication.getArgbDisplayOptions());
			// Two fixed decimals with at least one integer digit: 1234.5 shows as ¥1234.50 and 0.5
			// as ¥0.50.
			DecimalFormat decimalFormat = new DecimalFormat("#0.00");
			holder.price.setText("¥" + decimalFormat.format(orderModel.getGoodsOrdersEntity().getTotalAmount()));
			holder.time.setText(orderModel.getGoodsOrdersEntity().getPayDate());
			holder.orderId.setText("订单编号：" + orderModel.getGoodsOrdersEntity().getId());
			view.findViewById(R.id.layoutOrder).setTag(orderModel);
			view.findViewById(R.id.layoutOrder).setOnClickListener(new NoLogisticOrderClickListener(this));
			// The checked state is set on every bind because rows are recycled; contains depends
			// on OrderModel equality.
			if (this.activity3.orders.contains(orderModel))
			{
				holder.checkBox.setChecked(true);
			}
			else
			{
				holder.checkBox.setChecked(false);
			}
		}
		else if(activity3.orderType == 1)
		{
			// Auction rows hide the checkbox, so only goods orders can be selected.
			holder.checkBox.setVisibility(View.GONE);
			AuctionOrderModel auctionOrderModel = (AuctionOrderModel)data;
			ImageLoader.getInstance().displayImage(new StringBuilder(String.valueOf(auctionOrderModel.getPictureUrl())).append(".100x100").toString(), holder.picture, ArtApplication.getArgbDisplayOptions());
			DecimalFormat decimalFormat = new DecimalFormat("#0.00");
			holder.price.setText("¥" + decimalFormat.format(auctionOrderModel.getTotalAmount()));
			SimpleDateFormat formart = new SimpleDateFormat("MM/dd HH:mm:ss");
			// The pattern gives month/day and 24-hour time without a year; getPayDate must return
			// something SimpleDateFormat.format accepts, such as a Date.
			holder.time.setText(formart.format(auctionOrderModel.getPayDate()));
			holder.orderId.setText("订单编号：" + auctionOrderModel.getOrderId());
			holder.layoutAll.setTag(auctionOrderModel);
			// Here the whole row, not layoutOrder, carries the model and the click listener.
			holder.layoutAll.setOnClickListener(new NoLogisticAuctionClickListener(this));
			((LinearLayout) view.findViewById(R.id.checkLayout)).setTag(holder.checkBox);

		}
		return view;
	}
}
