/*
 * Backs the home recommendation list, inflating each ListRecommendGoods row from item_index_home
 * with a RecommendGoodsHolder cached in its tag. A top divider is sized by position, and the
 * holder is bound with the row, the whole items list and the row's index.
 */
package com.dalmevex.art.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.viewhelper.RecommendGoodsHolder;

import java.util.List;

public class HomeRecommendAdapter extends BaseListAdapter {
	/**
	 * Fetched once from the system service so that every new row reuses it.
	 */
	private LayoutInflater inflater;
	private Context context;

	public HomeRecommendAdapter(List<ListRecommendGoods> infos, Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = infos;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendGoodsHolder viewHolder = null;
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.item_index_home, null,
					false);
			viewHolder = new RecommendGoodsHolder(context, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RecommendGoodsHolder) convertView.getTag();
		}

		// 分割线
		if (position == 0) {
			// Both branches set height and visibility because a recycled view keeps whatever the
			// last row set. A view first shown at row 3 with a visible 15dp divider returns to row
			// 0 with height 0 and hidden.
			ViewGroup.LayoutParams paramsLineView = viewHolder.lineView
					.getLayoutParams();
			paramsLineView.height = DisplayUtils.dip2px(context, 0);
			viewHolder.lineView.setLayoutParams(paramsLineView);
			viewHolder.lineView.setVisibility(View.INVISIBLE);
		} else {
			ViewGroup.LayoutParams paramsLineView2 = viewHolder.lineView
					.getLayoutParams();
			paramsLineView2.height = DisplayUtils.dip2px(context, 15);
			viewHolder.lineView.setLayoutParams(paramsLineView2);
			viewHolder.lineView.setVisibility(View.VISIBLE);
		}

		ListRecommendGoods model = (ListRecommendGoods) items.get(position);
		viewHolder.bindGoods(model, items, position);
		return convertView;
	}
}
