/*
 * Adapter that binds auction summaries to reusable AuctionWaterFlowItem cards. Each bind loads the
 * picture, sets the title, works out the card's status, then fills the price, time-left text and
 * bid count. The item root of item_lots_list must be an AuctionWaterFlowItem, because both new and
 * recycled views are cast to that type.
 */
package com.dalmevex.art.business.auction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.core.util.DensityUtil;
import com.dalmevex.art.data.AuctionModel;

import java.util.List;

public class AuctionWaterFlowAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<AuctionModel> dataList;
	private int itemWidth;
	private Context context;
	
	public AuctionWaterFlowAdapter(Context context, List<AuctionModel> dataList, int itemWidth,int status) {
		mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.itemWidth = itemWidth;
		this.context = context;
	}
	public int getCount() {
		return dataList.size();
	}
	
	public AuctionModel getItem(int arg0) {
		return dataList.get(arg0);
	}

	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * formatStatus must run before formatStatusTextView and getAuctionStatusText, since both read
	 * the status it sets on the card.
	 */
	public View getView(int position, View convertView, ViewGroup arg2) {
		AuctionWaterFlowItem holder;
		if (convertView == null) {
			holder = (AuctionWaterFlowItem)mInflater.inflate(R.layout.item_lots_list, null);
		} else {
			holder = (AuctionWaterFlowItem)convertView;
		}
		AuctionModel data = getItem(position);
		// Stored on the card so its timer receiver can refresh the remaining-time text later from
		// the current item.
		holder.data = data;
       ImageLoader.getInstance().displayImage(data.getPictureUrl() + ".350x350", holder.ivPic, ArtApplication.getArgbDisplayOptions(), null);
		holder.tvTitle.setText(data.getName());
		// Reset to 18 on every bind because formatStatusTextView shrinks it to 14 for logged-out
		// status 3, and a recycled card would otherwise keep the smaller size.
		holder.tvPrice.setTextSize(18);
		holder.formatStatus();
		holder.formatStatusTextView();
		holder.tvRemain.setText(CommonUtils.getAuctionStatusText(holder.status, data));
		holder.tvTimes.setText(data.getAuctionTimes() + "次");
		// The picture height is a fixed 300dp converted to pixels for this device, so every card's
		// image gets the same height.
		int picHeight = DensityUtil.dip2px(context, 300);
		holder.ivPic.setPadding(10, 0, 10, 0);
		holder.ivPic.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, picHeight));
		return holder;
	}

}
