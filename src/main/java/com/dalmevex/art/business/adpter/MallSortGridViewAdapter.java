/*
 * Binds DataDicList items into item_sort_list cells, keeping a MallSortGridViewHelper as each
 * cell's tag so recycled cells are rebound rather than inflated again.
 */
package com.dalmevex.art.business.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.DataDicList;
import com.dalmevex.art.viewhelper.MallSortGridViewHelper;

import java.util.List;

public class MallSortGridViewAdapter extends ArtBaseAdapter {

	private Context context;

	public MallSortGridViewAdapter(List<DataDicList> auctionLists, Context mContext) {
		mList = auctionLists;
		this.context = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MallSortGridViewHelper helper = null;
		View view = null;
		// Reuse happens only when a tag is present, since the tag is the cell's helper.
		if (convertView != null && convertView.getTag() != null) {
			view = convertView;
			helper = (MallSortGridViewHelper) convertView.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_sort_list, null, false);
			helper = new MallSortGridViewHelper(context, view);
			view.setTag(helper);
		}
		// The cast needs DataDicList elements; binding on every call replaces whatever a recycled
		// cell showed.
		helper.setDataIndex((DataDicList) mList.get(position));

		return view;
	}

}
