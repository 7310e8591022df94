/*
 * Renders CategoriesList items into item_categorg rows and hands the same click callback to every
 * row's helper on each bind, reusing recycled rows through the helper held in the view tag.
 */
package com.dalmevex.art.business.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.CategoriesList;
import com.dalmevex.art.viewhelper.CategorgMallListViewHelper;

import java.util.List;

public class CategorgMallListAdapter extends ArtBaseAdapter {

	private Context context;
	/**
	 * Shared by all rows; it is passed along with each item on every bind.
	 */
	private CategorgMallListViewHelper.ClickItemCategorg clickItemCategorg;

	public CategorgMallListAdapter(List<CategoriesList> categoriesLists, Context mContext, CategorgMallListViewHelper.ClickItemCategorg clickItemCategorg) {
		mList = categoriesLists;
		this.context = mContext;
		this.clickItemCategorg = clickItemCategorg;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategorgMallListViewHelper helper = null;
		View view = null;
		// A recycled view is reused only if it has a tag, since that tag holds its helper.
		if (convertView != null && convertView.getTag() != null) {
			view = convertView;
			helper = (CategorgMallListViewHelper) convertView.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_categorg, null, false);
			helper = new CategorgMallListViewHelper(context, view);
			view.setTag(helper);
		}
		// Both the item and the callback are rebound on every call, so a recycled row never keeps
		// the previous row's data.
		helper.setDataIndex((CategoriesList) mList.get(position), clickItemCategorg);

		return view;
	}

}
