/*
 * Finds the tapped button's index in tabButtons and scrolls the swipe view to that page. A view
 * that is not in the list scrolls nothing.
 */
package com.dalmevex.art.business.art;

import android.view.View;
import android.widget.Button;

class UserCenterTabClickListener implements View.OnClickListener {
	final ArtUserCenterActivity activity;

	UserCenterTabClickListener(ArtUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < activity.tabButtons.size(); i++) {
			Button b = activity.tabButtons.get(i);
			if (v == b) {
				activity.swipeView.scrollToPage(i);
			}
		}
	}
}
