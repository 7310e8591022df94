/*
 * Keeps SpecialActivity's tab highlight in step with the pager. When a page whose pageLoaded flag
 * is set is selected again, it reloads that page's data.
 */
package com.dalmevex.art.business.special;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final SpecialActivity activity;

	PageChangeListener(SpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
		// Page 0 reloads with list type 0 and the first set of state fields, and page 1 with type
		// 2 and the second set, the same pairing TabClickListener uses. Other cases only call
		// setCurrentItem.
		if(position == 0 && activity.pageLoaded[0]){
			activity.loadData(activity.refreshFirst,activity.pageLoaded[0],0, activity.dataFirst, activity.pageNumberFirst, activity.emptyFirst,true);
		}else if(position == 1 && activity.pageLoaded[1]){
			activity.loadData(activity.refreshSecond,activity.pageLoaded[1],2, activity.dataSecond, activity.pageNumberSecond, activity.emptySecond,true);
		}else{
			activity.viewPager.setCurrentItem(position);
		}
	}
}
