/*
 * Backs a list of GoodsEntities rows inflated from item_twoway_list, with a GoodsItemHolder cached
 * in each row's tag and reused on recycling.
 */
package com.dalmevex.art.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.viewhelper.GoodsItemHolder;

import java.util.List;

public class TwowayListAdapter extends BaseListAdapter {
	private Context context;

	public TwowayListAdapter(List<GoodsEntities> infos, Context context) {
		this.items = infos;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsItemHolder viewHolder = null;
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_twoway_list, null, false);
			viewHolder = new GoodsItemHolder(context, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsItemHolder) convertView.getTag();
		}
		GoodsEntities model = (GoodsEntities) items.get(position);
		// Unlike a plain bind, the holder also receives the whole items list and this row's index,
		// so its binding has the row's place among all goods at hand.
		viewHolder.bindGoods(model, items, position);
		return convertView;
	}

}
