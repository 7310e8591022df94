/*
 * Feeds a list of auction category models to an AdapterView, showing each category's name in a
 * TextView per row and reusing recycled rows through a holder stored as the row's tag.
 */
package com.dalmevex.art.business.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionCategoryModel;

import java.util.List;

public class SpecialCategoryAdapter extends BaseAdapter {
	
	
	private LayoutInflater mInflater;
	/**
	 * Overwritten on every getView call, so it carries nothing between rows.
	 */
	private View view = null;
	private List<AuctionCategoryModel> dataList;
	
	public SpecialCategoryAdapter(Context context, List<AuctionCategoryModel> dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public AuctionCategoryModel getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewSearchHold viewSearchHold = null;
		// With no row to recycle, inflate one and cache its TextView in a holder set as the tag,
		// so reuse skips findViewById.
		if (convertView == null) {
			viewSearchHold = new ViewSearchHold();
			view = mInflater.inflate(R.layout.item_pupwindow_search,null);
			viewSearchHold.item_pupwindow_search = (TextView) view.findViewById(R.id.tv_search_category);
			view.setTag(viewSearchHold);
		} else {
			view = convertView;
			viewSearchHold = (ViewSearchHold) view.getTag();
		}
		
		System.out.println("值:"+getItem(position).getName());
		
		viewSearchHold.item_pupwindow_search.setText(getItem(position).getName());
		
		return view;
	}
	/**
	 * Held in each row's tag to keep its category TextView.
	 */
	class ViewSearchHold {
		TextView item_pupwindow_search;
	}
}
