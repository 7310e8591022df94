/*
 * Fills item_twoway_list cells from GoodsEntities items, with a HorWayViewHelper saved as the tag
 * of each inflated cell so it can be reused.
 */
package com.dalmevex.art.business.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.viewhelper.HorWayViewHelper;

import java.util.List;

public class MyTwoWayAdapter extends ArtBaseAdapter {

	private Context context;

	public MyTwoWayAdapter(List<GoodsEntities> goodsEntities, Context mContext) {
		mList = goodsEntities;
		this.context = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HorWayViewHelper helper = null;
		View view = null;
		// A recycled view counts only if it was tagged with its helper.
		if (convertView != null && convertView.getTag() != null) {
			view = convertView;
			helper = (HorWayViewHelper) convertView.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_twoway_list, null, false);
			helper = new HorWayViewHelper(context, view);
			view.setTag(helper);
		}
		// Elements must be GoodsEntities; rebinding every call stops recycled cells showing old
		// items.
		helper.setDataIndex((GoodsEntities) mList.get(position));

		return view;
	}

}
