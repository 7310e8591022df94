/*
 * Backs a list of CategoriesList rows inflated from item_categorg, each filled by a
 * CategoriesViewHelper kept in the row's tag. The CategorySelectListener given at construction is
 * handed to every row on each bind, so one listener serves the whole list.
 */
package com.dalmevex.art.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.CategoriesList;
import com.dalmevex.art.viewhelper.CategoriesViewHelper;
import com.dalmevex.art.viewhelper.CategorySelectListener;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter {
	private Context context;
	/**
	 * Shared by all rows and passed again on every bind, so a recycled row always carries it.
	 */
	private CategorySelectListener callback;

	public CategoryAdapter(List<CategoriesList> infos, Context context,
			CategorySelectListener callback) {
		this.items = infos;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoriesViewHelper viewHolder = null;
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_categorg, null, false);
			viewHolder = new CategoriesViewHelper(context, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CategoriesViewHelper) convertView.getTag();
		}
		CategoriesList model = (CategoriesList) items.get(position);
		viewHolder.bind(model, callback);
		return convertView;
	}
}
