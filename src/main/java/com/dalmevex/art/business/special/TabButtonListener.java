/*
 * Scrolls SpecialAuctionActivity's swipe view to the page whose index matches the clicked tab
 * button.
 */
package com.dalmevex.art.business.special;

import android.view.View;

class TabButtonListener implements View.OnClickListener {
	final SpecialAuctionActivity activity;

	TabButtonListener(SpecialAuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < activity.tabButtons.size(); i++) {
			// Matching is by identity, so a view that is not in tabButtons scrolls nothing.
			if (v == activity.tabButtons.get(i)) {
				activity.swipeView.scrollToPage(i);
			}
		}
	}
}
