/*
 * Selects the second tab label, clears the other two and moves the ViewPager to page 1. If the
 * page changes, ConcernPageChangeListener then sets the same labels again.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	
	final ArtNewUserConcernActivity activity;

	SecondTabClickListener(ArtNewUserConcernActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tabOneText.setSelected(false);
		activity.tabTwoText.setSelected(true);
		activity.tabThreeText.setSelected(false);
		activity.viewPager.setCurrentItem(1);
	}
	
	
}
