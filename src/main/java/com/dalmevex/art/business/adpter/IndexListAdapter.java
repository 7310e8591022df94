/*
 * Binds SpecialModel items into item_index_list rows and passes one shared clear-time flag to
 * every bind; each row's IndexListHelper lives in the view tag for reuse.
 */
package com.dalmevex.art.business.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevex.art.R;
import com.dalmevex.art.data.SpecialModel;
import com.dalmevex.art.viewhelper.IndexListHelper;

import java.util.List;

public class IndexListAdapter extends ArtBaseAdapter {

	private Context context;
	/**
	 * Starts false; read on every bind, so a change only reaches rows bound after setClearTime is
	 * called.
	 */
	private boolean isClearTime = false;

	public void setClearTime(boolean isClearTime) {
		this.isClearTime = isClearTime;
	}

	public IndexListAdapter(List<SpecialModel> auctionLists, Context mContext) {
		mList = auctionLists;
		this.context = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexListHelper helper = null;
		View view = null;
		// Tagged views are reused; untagged ones trigger a fresh inflate and tag.
		if (convertView != null && convertView.getTag() != null) {
			view = convertView;
			helper = (IndexListHelper) convertView.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_index_list, null, false);
			helper = new IndexListHelper(context, view);
			view.setTag(helper);
		}
		// Item and flag are rebound on each call so recycled rows never keep the previous state.
		helper.setDataIndex((SpecialModel) mList.get(position), isClearTime);

		return view;
	}

}
