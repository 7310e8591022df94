/*
 * Binds each ShopingModel in the given list to a reused ShopingWaterFlowItem row built from
 * item_shopping_item. Each row shows the name, a square thumbnail, and either a price or a
 * sold-out label. The list is shared by reference with the caller, who must notify the adapter
 * after changing it. Each bind overwrites the title, image, price text and price colour, so reused
 * rows carry no stale values.
 */
package com.dalmevex.art.business.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.R;
import com.dalmevex.art.data.ShopingModel;

import java.text.DecimalFormat;
import java.util.List;

public class ShopingWaterFlowAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private List<ShopingModel> dataList; 
	private int status;
	private int itemWidth;
	private DecimalFormat format = new DecimalFormat("#0.00");
	
	public ShopingWaterFlowAdapter(Context context, List<ShopingModel> dataList, int itemWidth, int status) {
		mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.itemWidth = itemWidth;
		this.status = status;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public ShopingModel getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are all 0, so items must be identified by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopingWaterFlowItem holder = null;
		if (convertView == null) {
			// The inflated root must be a ShopingWaterFlowItem, or the cast throws.
			holder = (ShopingWaterFlowItem) mInflater.inflate(R.layout.item_shopping_item, null);
		} else {
			holder = (ShopingWaterFlowItem) convertView;
		}
		ShopingModel data = getItem(position);
		holder.data = data;
		
		// Items with no remaining sale count get the grey sold-out label instead of a price.
		if(data.getSaleNumber() > 0) {
			holder.tv_price.setTextColor(context.getResources().getColor(R.color.tv_3b3b3b));
			// "#0.00" always gives at least one integer digit and exactly two decimals, with no
			// grouping. For example, 7 becomes "¥7.00" and 1234.5 becomes "¥1234.50".
			holder.tv_price.setText("¥" + format.format(data.getSellingPrice()));
		}
		else {
			holder.tv_price.setTextColor(context.getResources().getColor(R.color.bg_b5b5b5));
			holder.tv_price.setText("已售完");
		}
		
		holder.tv_title.setText(data.getName());
		// The size suffix is half of itemWidth for both sides. A 720 width yields a 360 x 360
		// thumbnail request.
		ImageLoader.getInstance().displayImage(
				data.getPictureUrl() + ArtApplication.getThumbnailUrl(itemWidth / 2, itemWidth / 2),
				holder.ivPic, ArtApplication.getArgbDisplayOptions(), null);
		
		return holder;
	}
}
