/*
 * Keeps PhotoActivity.currentPosition equal to the selected pager page, the index
 * PhotoDeleteClickListener uses to remove a photo; scroll callbacks are ignored.
 */
package com.dalmevex.photo.activity;

import android.support.v4.view.ViewPager;

final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

	final PhotoActivity activity;

	PagerPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.currentPosition = arg0;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
