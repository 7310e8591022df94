package com.dalmevex.art.business.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over items (same shape as adpter/ArtBaseAdapter). Subclasses assign items and
 * write getView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	protected List items;

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before data is set.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
