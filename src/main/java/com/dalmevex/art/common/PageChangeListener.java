package com.dalmevex.art.common;

/**
 * Page callbacks: scroll progress, page selection, and scroll state.
 */
public interface PageChangeListener {
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	public void onPageSelected(int position);

	public void onPageScrollStateChanged(int state);
}
