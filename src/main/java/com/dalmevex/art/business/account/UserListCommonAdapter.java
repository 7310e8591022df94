/*
 * Base adapter for user lists owned by an ArtUserListCommonActivity. Subclasses build each row in
 * getItemView, and setItems swaps the whole item list and then notifies the adapter.
 */
package com.dalmevex.art.business.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class UserListCommonAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	private List items;
    final ArtUserListCommonActivity activity;
  
	public UserListCommonAdapter(ArtUserListCommonActivity artuserlistcommonactivity, Context context) 
    {
        activity = artuserlistcommonactivity;
		inflater = LayoutInflater.from(context);
	}

	public void setItems(List datas) {
		this.items = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list, as before the first setItems, counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Assumes setItems has supplied a list and that position is in range.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Drawing the last row while the activity's hasMore is false calls loadData(false).
		if(position==items.size()-1&&!activity.hasMore){
			activity.loadData(false);
		}
		
		return getItemView(convertView, getItem(position));
	}

	protected abstract View getItemView(View view, Object item);
}
