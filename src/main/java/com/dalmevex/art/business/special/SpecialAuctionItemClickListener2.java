/*
 * Opens SpecialListActivity for a tapped row of the special activity's second list, passing
 * auction type 2 and that row's model from dataSecond as a Serializable extra.
 */
package com.dalmevex.art.business.special;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SpecialAuctionItemClickListener2 implements AdapterView.OnItemClickListener {
	final SpecialActivity activity;
	
	SpecialAuctionItemClickListener2(SpecialActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view, int itemIndex, long id) {
		Intent intent = new Intent(activity.context, SpecialListActivity.class);
		intent.putExtra("auctionType", 2);		
		// The click position indexes dataSecond as it is, so list rows must match that list one to
		// one.
		intent.putExtra("specialModel", (Serializable)activity.dataSecond.get(itemIndex));
		activity.context.startActivity(intent);
		
	}

}
