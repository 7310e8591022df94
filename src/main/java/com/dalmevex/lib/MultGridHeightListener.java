/*
 * Records the header's height once the first layout pass has measured it, then unregisters itself
 * so later layouts leave headerHeight unchanged.
 */
package com.dalmevex.lib;

import android.view.ViewTreeObserver;

final class MultGridHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final XMultGridViewView gridView;

	MultGridHeightListener(XMultGridViewView listView) {
		this.gridView = listView;
	}

	@Override
	public void onGlobalLayout() {
		gridView.headerHeight = gridView.header.getHeight();
		gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
