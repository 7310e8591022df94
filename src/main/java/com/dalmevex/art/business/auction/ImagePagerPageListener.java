/*
 * When a page is selected, records its index on the activity and redraws the indicator with a
 * one-based position. For example, index 2 of five images shows 3 of 5. Scroll callbacks are
 * ignored.
 */
package com.dalmevex.art.business.auction;

import com.dalmevex.art.common.PageChangeListener;
import com.dalmevex.art.core.util.BitmapUtil;

class ImagePagerPageListener implements PageChangeListener {
	
	final AuctionImagePagerActivity activity;
	ImagePagerPageListener(AuctionImagePagerActivity activity) {
		this.activity = activity;
	}
	 
    @Override
    public void onPageScrollStateChanged(final int arg0) {
    }
    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
    }
    @Override
    public void onPageSelected(final int arg0) {
        activity.currentIndex = arg0;
        BitmapUtil.setPageIndicator(activity.currentIndex + 1, activity.imageUrls.size(), activity.pageIndicator);
    }
}
