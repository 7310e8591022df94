/*
 * Serves a list of prebuilt views as ViewPager pages. Creating a page adds that position's view to
 * the container and returns the same view as the page key, and destroying a page removes it again.
 */
package com.dalmevex.art.business.special;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter {
	final SpecialActivity activity;
	private List<View> views;

	public BannerPagerAdapter(SpecialActivity activity, List views) {
		this.activity = activity;
		this.views = views;
	}

	/**
	 * Gives callers direct access to a page view by its index in the list passed to the
	 * constructor.
	 */
	public View viewAt(int index) {
		return views.get(index);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the view itself as the key.
		return view == object;
	}
}
