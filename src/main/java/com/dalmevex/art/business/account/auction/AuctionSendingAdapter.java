/*
 * Row adapter for the auction orders shown by AuctionSendingActivity. Each row shows a thumbnail,
 * the paid total, the pay time and the order id. Tapping the order area opens the detail screen
 * through OrderClickListener. The activity is also kept as activity2 so that the listener can
 * start that screen from it.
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

class AuctionSendingAdapter extends UserListCommonAdapter {

	final AuctionSendingActivity activity2;
	
	public AuctionSendingAdapter(AuctionSendingActivity activity, Context context) {
		super(activity, context);
		activity2 = activity;
	}

	@Override
	protected View getItemView(View convertView, Object item) {
		OrderViewHolder viewHolder;
		// Recycled rows reuse the OrderViewHolder stored in the view's tag, so the four view
		// lookups run once per inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_user_readyto_list, null);
			viewHolder = new OrderViewHolder(this);
			viewHolder.pictureView = (ImageView)convertView.findViewById(R.id.ivPic);
			viewHolder.timeView = (TextView)convertView.findViewById(R.id.tvTime);
			viewHolder.priceView = (TextView)convertView.findViewById(R.id.tvPrice);
			viewHolder.orderIdView = (TextView)convertView.findViewById(R.id.tvOrderId);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OrderViewHolder)convertView.getTag();
		}
		AuctionOrderModel auctionOrderType = (AuctionOrderModel)item;
		
		// The thumbnail URL is the order's picture URL with a ".100x100" suffix appended.
		ImageLoader.getInstance().displayImage(auctionOrderType.getPictureUrl()+".100x100",viewHolder.pictureView,ArtApplication.getArgbDisplayOptions());
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		// Always two decimals and at least one integer digit, e.g. 5 becomes ￥5.00 and 1234.5
		// becomes ￥1234.50.
		viewHolder.priceView.setText("￥"+decimalFormat.format(auctionOrderType.getTotalAmount()));
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd HH:mm:ss");
		viewHolder.timeView.setText(simpleDateFormat.format(auctionOrderType.getPayDate()));
		viewHolder.orderIdView.setText("订单编号："+auctionOrderType.getOrderId());
		convertView.findViewById(R.id.btnLogistic).setVisibility(View.GONE);
		// The order model is stored in the layout's tag so the shared listener can read which
		// order was tapped.
		convertView.findViewById(R.id.layoutOrder).setTag(auctionOrderType);
		convertView.findViewById(R.id.layoutOrder).setOnClickListener(new OrderClickListener(this));
		return convertView;

	}

}
