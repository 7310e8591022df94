/*
 * Updates the picture page indicator when the swipe view changes page. It converts the zero-based
 * page to one-based, so moving to page 0 of 5 images shows 1 of 5.
 */
package com.dalmevex.art.business.auction;

import java.util.List;

import com.dalmevex.art.core.util.BitmapUtil;

import uk.co.jasonfry.android.tools.ui.SwipeView;

class ImagePageChangeListener implements SwipeView.OnPageChangedListener {
	final AuctionDetailActivity activity;
	private final List images;

	ImagePageChangeListener(AuctionDetailActivity activity, List images) {
		this.activity = activity;
		this.images = images;
	}

	public void onPageChanged(int oldPage, int newPage) {
		
		BitmapUtil.setPageIndicator(newPage + 1, this.images.size(), this.activity.picImage);
	}

}
