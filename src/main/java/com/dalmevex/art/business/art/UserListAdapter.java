/*
 * Adapts the fans list of an ArtUserListView into ArtConcernItem rows.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalmevex.art.R;
import com.dalmevex.art.data.ArtFansModel;

import java.util.List;

class UserListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * The same list object as owner.fans, so clearing it there empties this adapter too.
	 */
	private List<ArtFansModel> fans;

	private UserCenterHandler handler;

	final ArtUserListView owner;

	public UserListAdapter(ArtUserListView owner, Context context,
			List fans, int listType, UserCenterHandler handler) {
		super();
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
		this.fans = fans;
		this.handler = handler;
	}

	public ArtFansModel getModel(int position) {
		return fans.get(position);
	}

	@Override
	public int getCount() {
		return fans.size();
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row rather than reusing convertView. It then passes the model
		// with the owner's self flag, the context and the handler, and calls bindView only after
		// all of these are set.
		ArtConcernItem item = (ArtConcernItem) inflater.inflate(
				R.layout.item_fans, null);

		item.updateFans(getModel(postion), owner.isSelf());
		item.setContext(owner.getContext());
		item.setmHandler(handler);
		item.bindView();
		return item;
	}
}
