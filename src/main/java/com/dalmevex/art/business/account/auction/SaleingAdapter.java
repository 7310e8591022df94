/*
 * Binds rows of the in-progress bidding list from AuctionSaleingModel data: a picture, the bid
 * price, the auction end time and a status badge. Widgets are cached in a SaleingViewHolder stored
 * as the row tag. The adapter attaches no click listeners to the row.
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
import com.dalmevex.art.data.AuctionSaleingModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

class SaleingAdapter extends UserListCommonAdapter
{
	final AuctionSaleingActivtity activity6;

	public SaleingAdapter(AuctionSaleingActivtity activity, Context context)
	{
		super(activity, context);
		this.activity6 = activity;
	}

	protected View getItemView(View view, Object data)
	{
		SaleingViewHolder holder;
		if (view == null)
		{
			view = this.inflater.inflate(R.layout.item_user_saleing_list, null);
			holder = new SaleingViewHolder(this);
			holder.picture = ((ImageView) view.findViewById(R.id.ivPic));
			holder.time = ((TextView) view.findViewById(R.id.tvTime));
			holder.price = ((TextView) view.findViewById(R.id.tvPrice));
			holder.bidStatus = ((TextView) view.findViewById(R.id.tvBidStatus));
			view.setTag(holder);
		}
		else
		{
			holder = (SaleingViewHolder) view.getTag();
		}
		AuctionSaleingModel saleingModel = (AuctionSaleingModel) data;
		// Appends ".100x100" to the picture URL; a null URL becomes the text "null" through
		// String.valueOf.
		ImageLoader.getInstance().displayImage(new StringBuilder(String.valueOf(saleingModel.getPictureUrl())).append(".100x100").toString(), holder.picture, ArtApplication.getArgbDisplayOptions());
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		// getBidPice is shown with two decimals, so 1500 appears as ¥1500.00.
		holder.price.setText("¥" + decimalFormat.format(saleingModel.getBidPice()));
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm:ss");
		// The end time is shown as month/day and 24-hour time, without a year.
		holder.time.setText(dateFormat.format(saleingModel.getEndAt()));
		// An isMax of "1", in any letter case, shows the leading badge and its style. Any other
		// value shows the out badge, and a null isMax throws.
		if (saleingModel.getIsMax().equalsIgnoreCase("1"))
		{
			holder.bidStatus.setText("领先");
			holder.bidStatus.setBackgroundResource(R.drawable.price_ahead_textview_style);
		}
		else
		{
			holder.bidStatus.setText("出局");
			holder.bidStatus.setBackgroundResource(R.drawable.price_out_textview_style);
		}
		return view;
	}
}
