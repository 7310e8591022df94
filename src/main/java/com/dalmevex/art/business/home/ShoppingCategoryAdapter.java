/*
 * Shows the name of each ShoppingCategoryModel in the given list in a reused
 * AuctionCategoryViewItem row inflated from item_lots_category. The list is kept by reference, so
 * the caller must notify the adapter after changing it. Only the name text is set on each bind.
 */
package com.dalmevex.art.business.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalmevex.art.R;
import com.dalmevex.art.business.category.AuctionCategoryViewItem;
import com.dalmevex.art.data.ShoppingCategoryModel;

import java.util.List;

public class ShoppingCategoryAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<ShoppingCategoryModel> dataList;

	public ShoppingCategoryAdapter(Context context,
			List<ShoppingCategoryModel> dataList) {
		mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public ShoppingCategoryModel getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row returns id 0, so click handling must use the position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AuctionCategoryViewItem view = null;
		if (convertView == null) {
			// The cast requires the root of item_lots_category to be an AuctionCategoryViewItem.
			view = (AuctionCategoryViewItem) mInflater.inflate(
					R.layout.item_lots_category, null);
		}
		else{
			view = (AuctionCategoryViewItem) convertView;
		}
		// Prints the bound name to standard output on every bind, including each time a row
		// scrolls back into view.
		System.out.println("值:" + getItem(position).getName());
		view.nameText.setText(getItem(position).getName());
		return view;
	}
}
