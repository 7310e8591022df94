/*
 * Binds AuctionList items into item_index_grid cells, keeping an IndexGridViewHelper as each
 * cell's tag so recycled cells are rebound instead of inflated again.
 */
package com.dalmevex.art.business.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionList;
import com.dalmevex.art.viewhelper.IndexGridViewHelper;

import java.util.List;

public class IndexGridViewAdapter extends ArtBaseAdapter {

	private Context context;

	public IndexGridViewAdapter(List<AuctionList> auctionLists, Context mContext) {
		mList = auctionLists;
		this.context = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexGridViewHelper helper = null;
		View view = null;
		// Only tagged views are recycled; the tag is the helper created alongside the view.
		if (convertView != null && convertView.getTag() != null) {
			view = convertView;
			helper = (IndexGridViewHelper) convertView.getTag();
		} else {
			// With no parent passed, the layout root's layout_ attributes are not applied to the
			// cell.
			view = LayoutInflater.from(context).inflate(R.layout.item_index_grid, null, false);
			helper = new IndexGridViewHelper(context, view);
			view.setTag(helper);
		}
		// Elements must be AuctionList for this cast; rebinding happens on every call.
		helper.setDataIndex((AuctionList) mList.get(position));

		return view;
	}

}
