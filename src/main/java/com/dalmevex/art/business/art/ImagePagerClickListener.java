/*
 * Click handler that calls confirmDelete on the image pager activity.
 */
package com.dalmevex.art.business.art;

import android.view.View;

class ImagePagerClickListener implements View.OnClickListener {
	final ArtImagePagerActivity activity;
	ImagePagerClickListener(ArtImagePagerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.confirmDelete();
	}
}
