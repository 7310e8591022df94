/*
 * Keeps the tab highlight and currentTab in step with the swipe view, so the follow handlers'
 * currentTab checks see the visible page.
 */
package com.dalmevex.art.business.art;

import uk.co.jasonfry.android.tools.ui.SwipeView;

class UserCenterPageChangedListener implements SwipeView.OnPageChangedListener {
	final ArtUserCenterActivity activity;

	UserCenterPageChangedListener(ArtUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageChanged(int oldPage, int newPage) {
		activity.showTab(newPage);
		activity.currentTab = newPage;
	}
}
