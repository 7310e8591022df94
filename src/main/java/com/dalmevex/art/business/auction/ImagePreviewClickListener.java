/*
 * On click, opens the full image viewer with the detail screen's picture list, starting at the
 * page the swipe view currently shows.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

import com.dalmevex.art.navigation.IntentHelper;

import java.util.List;

class ImagePreviewClickListener implements View.OnClickListener {
	final AuctionDetailActivity activity;
	private final List images;

	ImagePreviewClickListener(AuctionDetailActivity activity, List images) {
		this.activity = activity;
		this.images = images;
	}

	public void onClick(View v) {

		IntentHelper.openAuctionImages(this.activity, this.images,
				this.activity.picSwipeView.getCurrentPage());
	}

}
