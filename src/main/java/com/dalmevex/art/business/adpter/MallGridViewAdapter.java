/*
 * Fills the item_index_grid layout, also used for auction grid cells, with GoodsLimitHostList
 * items through a MallGridViewHelper stored as each cell's tag.
 */
package com.dalmevex.art.business.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.GoodsLimitHostList;
import com.dalmevex.art.viewhelper.MallGridViewHelper;

import java.util.List;

public class MallGridViewAdapter extends ArtBaseAdapter {

	private Context context;

	public MallGridViewAdapter(List<GoodsLimitHostList> auctionLists, Context mContext) {
		mList = auctionLists;
		this.context = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MallGridViewHelper helper = null;
		View view = null;
		// Reuse needs the tag, since it carries the helper made with that view.
		if (convertView != null && convertView.getTag() != null) {
			view = convertView;
			helper = (MallGridViewHelper) convertView.getTag();
		} else {
			// Same layout file as the auction grid, but bound by a different helper type.
			view = LayoutInflater.from(context).inflate(R.layout.item_index_grid, null, false);
			helper = new MallGridViewHelper(context, view);
			view.setTag(helper);
		}
		// Elements must be GoodsLimitHostList for this cast; binding runs on every call.
		helper.setDataIndex((GoodsLimitHostList) mList.get(position));

		return view;
	}

}
