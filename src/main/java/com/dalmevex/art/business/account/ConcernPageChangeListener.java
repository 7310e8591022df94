/*
 * Keeps the three tab labels of ArtNewUserConcernActivity in step with the ViewPager when the page
 * changes, for example by swiping. Only onPageSelected acts; the scroll callbacks are empty.
 */
package com.dalmevex.art.business.account;

public class ConcernPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	
	final ArtNewUserConcernActivity activity;

	public ConcernPageChangeListener(ArtNewUserConcernActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	// Highlights the tab that belongs to the selected page
	@Override
	public void onPageSelected(int index) {
		// Index 0, 1 or 2 leaves exactly one label selected; index 1, for example, selects
		// tabTwoText and clears the other two. Any other index leaves the labels unchanged.
		switch (index) {
		case 0:
			activity.tabOneText.setSelected(true);
			activity.tabTwoText.setSelected(false);
			activity.tabThreeText.setSelected(false);
			break;
		case 1:
			activity.tabOneText.setSelected(false);
			activity.tabTwoText.setSelected(true);
			activity.tabThreeText.setSelected(false);
			break;
		case 2:
			activity.tabOneText.setSelected(false);
			activity.tabTwoText.setSelected(false);
			activity.tabThreeText.setSelected(true);
			break;
		default:
			break;
		}
	}
	
	
}
