/*
 * Selects the third tab label, clears the other two and moves the ViewPager to page 2. If the page
 * changes, ConcernPageChangeListener then sets the same labels again.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
	
	final ArtNewUserConcernActivity activity;

	ThirdTabClickListener(ArtNewUserConcernActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tabOneText.setSelected(false);
		activity.tabTwoText.setSelected(false);
		activity.tabThreeText.setSelected(true);
		activity.viewPager.setCurrentItem(2);
	}
	
	
}
