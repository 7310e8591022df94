/*
 * Backs a list of GoodsCategoriesList rows inflated from item_child_categorg. A CategoryViewHelper
 * is built once per inflated row, stored as its tag, reused when the list recycles that view, then
 * bound to the row's model.
 */
package com.dalmevex.art.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.GoodsCategoriesList;
import com.dalmevex.art.viewhelper.CategoryViewHelper;

import java.util.List;

public class ChildCategoryAdapter extends BaseListAdapter {
	private Context context;

	public ChildCategoryAdapter(List<GoodsCategoriesList> infos, Context context) {
		this.items = infos;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHelper viewHolder = null;
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_child_categorg, null, false);
			viewHolder = new CategoryViewHelper(context, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CategoryViewHelper) convertView.getTag();
		}
		// Each element of the inherited items list is cast here, so the list must hold only
		// GoodsCategoriesList objects or this throws ClassCastException.
		GoodsCategoriesList model = (GoodsCategoriesList) items.get(position);
		viewHolder.bind(model);
		return convertView;
	}
}
