/*
 * Each page change loads the new page if it is still empty and highlights its tab. Page 0 at
 * start-up is handled by explicit calls elsewhere.
 */
package com.dalmevex.art.business.auction;

import uk.co.jasonfry.android.tools.ui.SwipeView.OnPageChangedListener;

class SwipePageChangedListener implements OnPageChangedListener {
		
	final AuctionListActivity activity;
	SwipePageChangedListener(AuctionListActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public void onPageChanged(final int from, final int to) {
		
		activity.onPageSettled(to);
		activity.selectTab(to);
	}
}
