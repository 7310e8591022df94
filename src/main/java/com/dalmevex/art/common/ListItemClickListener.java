/*
 * Adapter item-click handler that forwards each click to the owner's onListItemClick.
 */
package com.dalmevex.art.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final BaseListActivity owner;

	ListItemClickListener(BaseListActivity owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The cast needs this listener to be set on a ListView; any other AdapterView would throw
		// ClassCastException here.
		owner.onListItemClick((ListView) parent, v, position, id);
	}
}
