/*
 * Ties one page's spinner to its image load. The spinner becomes visible when loading starts and
 * is hidden again on success or on failure. Only the progress bar is touched by these callbacks.
 */
package com.dalmevex.art.business.auction;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ProgressImageLoadingListener extends SimpleImageLoadingListener {
	final ImagePagerAdapter adapter;
	private final ProgressBar loadingBar;
	ProgressImageLoadingListener(ImagePagerAdapter adapter, ProgressBar loadingBar) {
		this.adapter = adapter;
		this.loadingBar = loadingBar;
	}
	@Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        // Hidden on success and failure alike, so the spinner does not remain over a loaded or
        // broken image.
        loadingBar.setVisibility(View.GONE);
    }
    @Override
    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
        loadingBar.setVisibility(View.GONE);
    }
    @Override
    public void onLoadingStarted(final String imageUri, final View view) {
        loadingBar.setVisibility(View.VISIBLE);
    }
}
