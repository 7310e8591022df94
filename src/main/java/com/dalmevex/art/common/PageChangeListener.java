/*
 * Declares the three ViewPager.OnPageChangeListener callbacks again, so implementers can be passed
 * wherever that listener is expected.
 */
package com.dalmevex.art.common;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	public void onPageSelected(int position);

	public void onPageScrollStateChanged(int state);
}
