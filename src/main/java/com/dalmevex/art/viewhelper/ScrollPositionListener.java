/*
 * Saves a merchant goods list's scroll position into the owner's bound MerchantInfo whenever the
 * scroll state changes to any value other than 2. onScroll does nothing.
 */
package com.dalmevex.art.viewhelper;

import android.view.View;

import com.dalmevex.art.common.ScrollListener;
import com.dalmevex.art.common.TwoWayView;

class ScrollPositionListener implements ScrollListener {
	final MerchantGoodsViewHelper owner;

	ScrollPositionListener(MerchantGoodsViewHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(TwoWayView view, int scrollState) {

		// 记录第一个可见项的位置及偏移
		if (scrollState != 2) {
			View mFirstView;
			int firstItem = view.getFirstVisiblePosition();
			mFirstView = view.getChildAt(0);
			// The offset is the first child's left edge in pixels, which becomes negative once
			// that child is partly scrolled off. It is 0 when the list has no children.
			int mOffSet = mFirstView != null ? mFirstView.getLeft() : 0;

			// owner.merchant must already be bound by bind, because it is dereferenced here
			// without a check.
			owner.merchant.setIndex(firstItem);
			owner.merchant.setOffSet(mOffSet);
		}

	}

	@Override
	public void onScroll(TwoWayView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
