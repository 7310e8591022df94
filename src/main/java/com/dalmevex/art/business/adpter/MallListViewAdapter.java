/*
 * Shows AuctionList rows in item_mall_grid with a MallListViewHelper, or, when the data flag is
 * off, returns a plain item_line view with no binding.
 */
package com.dalmevex.art.business.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.AuctionList;
import com.dalmevex.art.viewhelper.MallListViewHelper;
import com.dalmevex.art.viewhelper.TickListener;

import java.util.List;

public class MallListViewAdapter extends ArtBaseAdapter {

	private Context context;
	private TickListener uDataImpl;
	/**
	 * Picks between real rows and placeholder line views; when false, no item is read and no
	 * binding is done.
	 */
	private boolean isHaveData = true;
	private boolean isRemoveReceiveBroadcast = false;

	public void isRemoveBroadcast(boolean isRemoveReceiveBroadcast) {
		this.isRemoveReceiveBroadcast = isRemoveReceiveBroadcast;
	}

	public void isHaveData(boolean isHaveData) {
		this.isHaveData = isHaveData;
	}

	public MallListViewAdapter(List<AuctionList> auctionLists, Context mContext, TickListener uDataImpl) {
		mList = auctionLists;
		this.context = mContext;
		this.uDataImpl = uDataImpl;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MallListViewHelper helper = null;
		View view = null;
		// Placeholder line views carry no tag, so they are never reused as data rows; a data row
		// coming back untagged is inflated afresh.
		if (convertView != null && convertView.getTag() != null) {
			view = convertView;
			helper = (MallListViewHelper) convertView.getTag();
		} else if (isHaveData) {
			view = LayoutInflater.from(context).inflate(R.layout.item_mall_grid, null, false);
			helper = new MallListViewHelper(context, view);
			view.setTag(helper);
		} else if (!isHaveData) {
			view = LayoutInflater.from(context).inflate(R.layout.item_line, null, false);
		}
		if (isHaveData) {
			// The last row hides its divider: with 5 items, position 4 sets GONE and positions 0
			// to 3 set VISIBLE, both set because recycled rows keep old visibility.
			if (position == mList.size() - 1)
				helper.lineView.setVisibility(View.GONE);
			else
				helper.lineView.setVisibility(View.VISIBLE);
			// The tick listener and broadcast flag are passed on every bind, so a flag change
			// reaches rows as they are rebound.
			helper.bind((AuctionList) mList.get(position), uDataImpl, isRemoveReceiveBroadcast);
		}

		return view;
	}

}
