/*
 * On each swipe to a new page, records it as SpecialAuctionActivity's current tab, loads that tab
 * and highlights its button, in that order.
 */
package com.dalmevex.art.business.special;

import uk.co.jasonfry.android.tools.ui.SwipeView;

class PageChangedListener implements SwipeView.OnPageChangedListener {
	final SpecialAuctionActivity activity;

	PageChangedListener(SpecialAuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageChanged(int oldPage, int newPage) {
		activity.currentTab = newPage;
		activity.loadTab(newPage);
		activity.selectTab(newPage);
	}
}
