/*
 * Shows attribute name and value pairs from a list of AuctionAttrModel, one row per list entry, in
 * an Android list widget. getView either inflates a new row and stores its two TextViews in a
 * ViewSearchHold tag, or reuses a recycled row and reads that tag back. It then writes the entry's
 * name and value into those views.
 */
package com.dalmevex.art.business.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionAttrModel;

import java.util.List;

public class AttrCategoryAdapter extends BaseAdapter{
	/**
	 * Overwritten on every getView call, so it only holds the most recently returned row.
	 */
	private View view = null;
	private LayoutInflater mInflater;
	private List<AuctionAttrModel> dataList;
	public  AttrCategoryAdapter(Context context,List<AuctionAttrModel> dataList){
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
	}
	@Override
	public int getCount() {
		return this.dataList.size();
	}

	@Override
	public AuctionAttrModel getItem(int position) {
		return this.dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewSearchHold viewSearchHold = null;
		if(convertView == null){
			viewSearchHold = new ViewSearchHold();
			view = this.mInflater.inflate(R.layout.item_attr_list, null);
			viewSearchHold.tvAttrName = (TextView)view.findViewById(R.id.tvAttrName);
			viewSearchHold.tvAttrDesc = (TextView)view.findViewById(R.id.tvAttrDesc);
			// Caching the holder lets recycled rows skip the findViewById lookups.
			view.setTag(viewSearchHold);
		}else{
			view = convertView;
			// Relies on each recycled view having come from this adapter, since only those views
			// carry a ViewSearchHold tag.
			viewSearchHold = (ViewSearchHold)view.getTag();
		}
		// An attribute named "Size" is shown as "Size:" before its value.
		viewSearchHold.tvAttrName.setText(getItem(position).getAttrName()+":");
		viewSearchHold.tvAttrDesc.setText(getItem(position).getAttrValue());
		return view;
	}

	class ViewSearchHold {
		TextView tvAttrName;
		TextView tvAttrDesc;
	}
}
