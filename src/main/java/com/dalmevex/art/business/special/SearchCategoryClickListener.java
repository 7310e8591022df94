/*
 * Click handler that sends any tap on its view to the owning search activity's onSearch, whichever
 * view fired it.
 */
package com.dalmevex.art.business.special;

import android.view.View;

class SearchCategoryClickListener implements View.OnClickListener {
	final SearchCategoryActiviy activity;
	
	SearchCategoryClickListener(SearchCategoryActiviy activity){
		this.activity = activity;
	}
		
	@Override
	public void onClick(View v) {
		activity.onSearch();
	}

}
