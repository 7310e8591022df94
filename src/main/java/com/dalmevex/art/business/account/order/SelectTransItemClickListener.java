/*
 * Records the tapped row as the chosen delivery option and refreshes the adapter, whose getView
 * redraws every marker from selectedIndex.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;
import android.widget.AdapterView;

//item 单击
class SelectTransItemClickListener implements AdapterView.OnItemClickListener {
	final SelectTransActivity activity;

	SelectTransItemClickListener(SelectTransActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedIndex = position;
		activity.adapter.notifyDataSetChanged();
	}
}
