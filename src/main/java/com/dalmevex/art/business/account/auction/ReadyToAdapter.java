/*
 * Binds rows of the ready-to list for two kinds of data, chosen by the activity's orderType: 0
 * shows OrderModel goods orders and 1 shows AuctionOrderModel auction orders. Each row shows a
 * picture, the formatted price, the pay time and the order number, with its widgets cached in a
 * ReadyToViewHolder stored as the row tag. Tapping layoutOrder opens the matching detail screen
 * through ReadyToOrderDetailListener or ReadyToAuctionDetailListener.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.business.account.UserListCommonAdapter;
import com.dalmevex.art.data.AuctionOrderModel;
import com.dalmevex.art.data.OrderModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

class ReadyToAdapter extends UserListCommonAdapter
{
	final AuctionReadyToActivity activity5;

	public ReadyToAdapter(AuctionReadyToActivity activity, Context context)
	{
		super(activity, context);
		this.activity5 = activity;
	}

	protected View getItemView(View view, Object data)
	{
		ReadyToViewHolder holder;
		// A row is inflated and its widgets looked up only once; recycled rows reuse the holder
		// from their tag.
		if (view == null)
		{
			view = this.inflater.inflate(R.layout.item_user_readyto_list, null);
			holder = new ReadyToViewHolder(this);
			holder.picture = ((ImageView) view.findViewById(R.id.ivPic));
			holder.time = ((TextView) view.findViewById(R.id.tvTime));
			holder.price = ((TextView) view.findViewById(R.id.tvPrice));
			holder.orderId = ((TextView) view.findViewById(R.id.tvOrderId));
			view.setTag(holder);
		} else {
			holder = (ReadyToViewHolder) view.getTag();
		}
		// For any other orderType, a recycled row keeps showing its previous order.
		if (this.activity5.orderType == 0)
		{
			OrderModel orderModel = (OrderModel) data;
			// Uses the first goods item of the first package and throws if either list is empty.
			ImageLoader.getInstance().displayImage(orderModel.getGoodsPackageModels().get(0).getGoodsInfoModels().get(0).getPictureUrl() + ".100x100", holder.picture, ArtApplication.getArgbDisplayOptions());
			// Prints two decimals, so 88 shows as ¥88.00.
			DecimalFormat decimalFormat = new DecimalFormat("#0.00");
			((TextView) view.findViewById(R.id.tvTips)).setText("订单金额:");
			holder.price.setText("¥" + decimalFormat.format(orderModel.getGoodsOrdersEntity().getTotalAmount()));
			holder.time.setText(orderModel.getGoodsOrdersEntity().getPayDate());
			holder.orderId.setText("订单编号：" + orderModel.getGoodsOrdersEntity().getId());
			view.findViewById(R.id.layoutOrder).setTag(orderModel);
			view.findViewById(R.id.layoutOrder).setOnClickListener(new ReadyToOrderDetailListener(this, orderModel));
		}else if(activity5.orderType == 1){
			AuctionOrderModel auctionOrderModel = (AuctionOrderModel) data;
			ImageLoader.getInstance().displayImage(new StringBuilder(String.valueOf(auctionOrderModel.getPictureUrl())).append(".100x100").toString(),holder.picture, ArtApplication.getArgbDisplayOptions());
			DecimalFormat decimalFormat = new DecimalFormat("#0.00");
			holder.price.setText("¥" + decimalFormat.format(auctionOrderModel.getTotalAmount()));
			// Month/day and 24-hour time with no year. This branch formats the pay date, while the
			// goods branch shows its string as given.
			SimpleDateFormat dateFormat	=	new SimpleDateFormat("MM/dd HH:mm:ss");
			holder.time.setText(dateFormat.format(auctionOrderModel.getPayDate()));
			holder.orderId.setText("订单编号：" + auctionOrderModel.getOrderId());
			view.findViewById(R.id.layoutOrder).setTag(auctionOrderModel);
			view.findViewById(R.id.layoutOrder).setOnClickListener(new ReadyToAuctionDetailListener(this));

		}
		return view;
	}
}
