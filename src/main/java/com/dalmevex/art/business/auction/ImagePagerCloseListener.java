/*
 * Close button handler that finishes the image pager activity with alpha pop-up animations.
 * overridePendingTransition follows finish so that it replaces the exit animation.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

import com.dalmevex.art.R;

class ImagePagerCloseListener implements View.OnClickListener {
	
	final AuctionImagePagerActivity activity;
	ImagePagerCloseListener(AuctionImagePagerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final View v) {
		
        activity.finish();
        activity.overridePendingTransition(R.anim.popup_in_alpha, R.anim.popup_out_alpha);
    }
}
