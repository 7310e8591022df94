/*
 * Base list adapter holding one untyped list that subclasses fill and cast per position; count,
 * item and id all come from that list.
 */
package com.dalmevex.art.business.adpter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ArtBaseAdapter extends BaseAdapter {
	protected List<?> mList;


	public void setData(List<?> mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Subclasses override this to build their rows.
		return null;
	}
}
