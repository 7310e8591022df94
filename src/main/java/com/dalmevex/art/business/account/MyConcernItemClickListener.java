/*
 * Item-click listener with an empty body; concern rows open through the click listener that
 * MyConcernAdapter sets on each row view.
 */
package com.dalmevex.art.business.account;

import android.view.View;
import android.widget.AdapterView;

 class MyConcernItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyConcernListFragment fragment;

	MyConcernItemClickListener(MyConcernListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
