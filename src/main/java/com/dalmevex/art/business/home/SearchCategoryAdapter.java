/*
 * Turns a list of ShoppingCategoryModel entries into single-line text rows showing each category's
 * name, reusing recycled rows through the ViewSearchHold tag.
 */
package com.dalmevex.art.business.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevex.art.R;
import com.dalmevex.art.data.ShoppingCategoryModel;

import java.util.List;

public class SearchCategoryAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Holds only the row most recently returned by getView.
	 */
	private View view = null;
	private List<ShoppingCategoryModel> dataList;

	public SearchCategoryAdapter(Context context,
			List<ShoppingCategoryModel> dataList) {
		mInflater = LayoutInflater.from(context);
		// The list is kept by reference, so changes made by the caller appear after
		// notifyDataSetChanged.
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public ShoppingCategoryModel getItem(int arg0) {
		return dataList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewSearchHold viewSearchHold;
		// A new row is inflated only when no recycled one is given. Its text view is cached in the
		// tag, so reused rows skip findViewById.
		if (convertView == null) {
			viewSearchHold = new ViewSearchHold();
			view = mInflater.inflate(R.layout.item_pupwindow_search, null);
			viewSearchHold.item_pupwindow_search = (TextView) view
					.findViewById(R.id.tv_search_category);
			view.setTag(viewSearchHold);
		}else{
			view = convertView;
			viewSearchHold = (ViewSearchHold)view.getTag();
		}
		System.out.println("值:"+getItem(position).getName());
		viewSearchHold.item_pupwindow_search.setText(getItem(position).getName());
		return view;
	}

	class ViewSearchHold {
		TextView item_pupwindow_search;
	}
}
