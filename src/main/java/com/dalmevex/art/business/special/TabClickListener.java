/*
 * When a tab is clicked, reloads that SpecialActivity tab from page 1.
 */
package com.dalmevex.art.business.special;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	private final int tabIndex;
	final SpecialActivity activity;
	
	TabClickListener(SpecialActivity activity,int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		// Only tab indexes 0 and 2 react. Index 0 uses the first set of state fields and
		// pageLoaded[0], index 2 uses the second set and pageLoaded[1], and any other index does
		// nothing.
		if(tabIndex == 0){
			// The page number is reset before loadData reads it.
			activity.pageNumberFirst  = 1;
			activity.loadData(activity.refreshFirst,activity.pageLoaded[0],0, activity.dataFirst, activity.pageNumberFirst, activity.emptyFirst,true);
		}else if(tabIndex == 2){
			activity.pageNumberSecond  = 1;
			activity.loadData(activity.refreshSecond,activity.pageLoaded[1],2, activity.dataSecond, activity.pageNumberSecond, activity.emptySecond,true);
		}
	}
}
