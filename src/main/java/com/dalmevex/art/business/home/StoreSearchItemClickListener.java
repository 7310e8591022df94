/*
 * Item tap handler for store search results. The tapped position indexes merchants directly, with
 * no header offset, and opens the artwork detail for that merchant's arts id.
 */
package com.dalmevex.art.business.home;

import android.view.View;
import android.widget.AdapterView;

import com.dalmevex.art.navigation.IntentHelper;

class StoreSearchItemClickListener implements AdapterView.OnItemClickListener {
	final StoreSearchActivity owner;
	
	StoreSearchItemClickListener(StoreSearchActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			IntentHelper.openArtWorkDetail(owner, owner.merchants
					.get(position).getArtsInfo().getId());
	}
}
