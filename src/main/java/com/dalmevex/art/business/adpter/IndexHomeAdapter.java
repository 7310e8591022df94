/*
 * Builds item_index_home rows from ListRecommendGoods items and sizes each row's top spacer line
 * by position: the first row gets no visible gap, every later row a 15-dip gap, with the row's
 * IndexHomeHelper kept in the view tag for reuse.
 */
package com.dalmevex.art.business.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.core.util.DensityUtil;
import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.viewhelper.IndexHomeHelper;

import java.util.List;

/**
 * 
 * @Description:界面首页适配器
 */
public class IndexHomeAdapter extends ArtBaseAdapter {

	private Context context;

	public IndexHomeAdapter(List<ListRecommendGoods> auctionLists, Context mContext) {
		mList = auctionLists;
		this.context = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexHomeHelper helper = null;
		View view = null;
		// A recycled view is reused only when tagged, because the tag holds its helper.
		if (convertView != null && convertView.getTag() != null) {
			view = convertView;
			helper = (IndexHomeHelper) convertView.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_index_home, null, false);
			helper = new IndexHomeHelper(context, view);
			view.setTag(helper);
		}

		// Both branches set height and visibility because rows are recycled: a view first used at
		// position 0 and later reused at position 3 would otherwise keep its zero-height,
		// invisible line.
		if (position == 0) {
			ViewGroup.LayoutParams mLayoutParams = helper.line.getLayoutParams();
			mLayoutParams.height = DensityUtil.dip2px(context, 0);
			helper.line.setLayoutParams(mLayoutParams);
			helper.line.setVisibility(View.INVISIBLE);
		} else {
			ViewGroup.LayoutParams mLayoutParams = helper.line.getLayoutParams();
			mLayoutParams.height = DensityUtil.dip2px(context, 15);
			helper.line.setLayoutParams(mLayoutParams);
			helper.line.setVisibility(View.VISIBLE);
		}

		// The item is bound after the spacer so every row, new or reused, shows its own
		// ListRecommendGoods.
		helper.setDataIndex((ListRecommendGoods) mList.get(position));

		return view;
	}

}
