/*
 * Binds each SpecialBanner in the given list to a reused ShopingWaterFlowItemNew row that shows
 * the banner image and the subject as its title. The list is held by reference, so changes made by
 * the caller appear after notifyDataSetChanged. Every bind overwrites the image and title, so a
 * reused row shows only its current banner.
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
import com.dalmevex.art.data.SpecialBanner;

import java.text.DecimalFormat;
import java.util.List;

public class ShopingWaterFlowNewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private List<SpecialBanner> dataList; 
	private int status;
	private int itemWidth;
	private DecimalFormat format = new DecimalFormat("#0.00");
	
	public ShopingWaterFlowNewAdapter(Context context, List<SpecialBanner> dataList, int itemWidth, int status) {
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
	public SpecialBanner getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0, so lookups must go by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopingWaterFlowItemNew holder = null;
		if (convertView == null) {
			// This relies on the root of item_shopping_item_new being a ShopingWaterFlowItemNew.
			holder = (ShopingWaterFlowItemNew) mInflater.inflate(R.layout.item_shopping_item_new, null);
		} else {
			holder = (ShopingWaterFlowItemNew) convertView;
		}
		SpecialBanner data = getItem(position);
		holder.data = data;
		// The banner URL is passed unchanged, with no thumbnail size suffix as the goods adapters
		// add. The image is therefore fetched at whatever size that URL serves.
		ImageLoader.getInstance().displayImage(
				data.getBannerUrl(), 
				holder.ivPic, ArtApplication.getArgbDisplayOptions(), null);
		holder.title.setText(data.getSubject());
		return holder;
	}
}
