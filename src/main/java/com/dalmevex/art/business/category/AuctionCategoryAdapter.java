/*
 * Feeds a list of AuctionCategoryModel objects to a list view, one row per item. Each row is an
 * AuctionCategoryViewItem whose nameText shows the category name, and rows the list hands back are
 * reused instead of inflated again.
 */
package com.dalmevex.art.business.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionCategoryModel;

import java.util.List;

public class AuctionCategoryAdapter extends BaseAdapter {

	public AuctionCategoryAdapter(Context context, List<AuctionCategoryModel> mItems) {
		this.inflater = LayoutInflater.from(context);
		this.items = mItems;
	}

	public AuctionCategoryModel getCategory(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows can't be told apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AuctionCategoryViewItem itemView = null;
		if (convertView == null) {
			// 取得自定义的List item，透过兹定讯息可取得item中的组件
			itemView = (AuctionCategoryViewItem) inflater.inflate(R.layout.item_lots_category, null);
		} else {
			// A recycled row is cast straight back, so the root of the item_lots_category layout
			// must be an AuctionCategoryViewItem for both branches to work.
			itemView = (AuctionCategoryViewItem) convertView;
		}
		// Writes the name to standard output each time a row is bound, including on every scroll.
		System.out.println("值:" + getCategory(position).getName());
		itemView.nameText.setText(getCategory(position).getName());
		return itemView;
	}

	private LayoutInflater inflater;
	private List<AuctionCategoryModel> items;
}
