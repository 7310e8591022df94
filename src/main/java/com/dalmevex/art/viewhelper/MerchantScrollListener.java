/*
 * Saves the goods strip's position into the bound merchant info on each change to a scroll state
 * other than 2.
 */
package com.dalmevex.art.viewhelper;

import android.view.View;

import com.dalmevex.art.common.ScrollListener;
import com.dalmevex.art.common.TwoWayView;

class MerchantScrollListener implements ScrollListener {
	final MerchantHolder holder;

	MerchantScrollListener(MerchantHolder merchantholder) {
		holder = merchantholder;
	}

	@Override
	public void onScrollStateChanged(TwoWayView view, int scrollState) {
		if (scrollState != 2) {
			int firstVisiblePosition = view.getFirstVisiblePosition();
			View cellView = view.getChildAt(0);
			// The strip scrolls horizontally, so the first child's left edge serves as the offset;
			// with no child, the offset is 0.
			int top = cellView == null ? 0 : cellView.getLeft();
			holder.merchantInfo.setIndex(firstVisiblePosition);
			holder.merchantInfo.setOffSet(top);
		}
	}

	@Override
	public void onScroll(TwoWayView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
