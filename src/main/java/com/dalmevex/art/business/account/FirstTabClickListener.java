/*
 * Selects the first tab label, clears the other two and moves the ViewPager to page 0. If the page
 * changes, ConcernPageChangeListener then sets the same labels again.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
	
	final ArtNewUserConcernActivity activity;

	FirstTabClickListener(ArtNewUserConcernActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tabOneText.setSelected(true);
		activity.tabTwoText.setSelected(false);
		activity.tabThreeText.setSelected(false);
		activity.viewPager.setCurrentItem(0);
	}
	
	
}
