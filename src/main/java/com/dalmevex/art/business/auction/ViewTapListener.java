/*
 * A view tap, reported separately from a photo tap, closes the image pager activity the same way,
 * with the alpha transition.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;
import com.dalmevex.art.R;

class ViewTapListener implements OnViewTapListener {
	
	final ImagePagerAdapter adapter;
	ViewTapListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onViewTap(final View view, final float x, final float y) {
		
		adapter.activity.finish();
		adapter.activity.overridePendingTransition(R.anim.popup_in_alpha, R.anim.popup_out_alpha);
	}
}
