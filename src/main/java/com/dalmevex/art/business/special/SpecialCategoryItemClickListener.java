/*
 * Opens SpecialListActivity for a tapped row of the special activity's first list, passing auction
 * type 0 and that row's model from dataFirst as a Serializable extra.
 */
package com.dalmevex.art.business.special;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SpecialCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final SpecialActivity activity;
	
	SpecialCategoryItemClickListener(SpecialActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view, int itemIndex, long id) {
		Intent intent = new Intent(activity.context, SpecialListActivity.class);
		intent.putExtra("auctionType", 0);		
		// The click position indexes dataFirst as it is, so list rows must match that list one to
		// one.
		intent.putExtra("specialModel", (Serializable)activity.dataFirst.get(itemIndex));
		activity.context.startActivity(intent);
	}

}
