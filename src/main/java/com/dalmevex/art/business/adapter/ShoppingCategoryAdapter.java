/*
 * Backs a list of GoodsEntities rows inflated from item_shopping_categorg_item. Each row's
 * GoodsViewHelper is made once, kept in the view tag and rebound to the model at its position on
 * every call.
 */
package com.dalmevex.art.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.viewhelper.GoodsViewHelper;

import java.util.List;

public class ShoppingCategoryAdapter extends BaseListAdapter {
	private Context context;

	public ShoppingCategoryAdapter(List<GoodsEntities> infos, Context context) {
		this.items = infos;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHelper viewHolder = null;
		if (convertView == null || convertView.getTag() == null) {
			// With a null root, the layout_ attributes of the item's root element are not applied
			// from a parent at inflation.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_shopping_categorg_item, null, false);
			viewHolder = new GoodsViewHelper(context, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsViewHelper) convertView.getTag();
		}
		GoodsEntities model = (GoodsEntities) items.get(position);
		viewHolder.bind(model);
		return convertView;
	}
}
