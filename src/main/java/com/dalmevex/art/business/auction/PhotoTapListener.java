/*
 * A tap on the photo closes the image pager activity, reached through the adapter, with the same
 * alpha transition as the close button.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;
import com.dalmevex.art.R;

class PhotoTapListener implements OnPhotoTapListener {
	final ImagePagerAdapter adapter;
	PhotoTapListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onPhotoTap(final View view, final float x, final float y) {
		
		adapter.activity.finish();
		adapter.activity.overridePendingTransition(R.anim.popup_in_alpha, R.anim.popup_out_alpha);
	}
}
