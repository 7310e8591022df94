/*
 * Keeps ModifyUserInfoActivity's pages in step with swipes by passing the new page index, the
 * second argument, to showPage. The previous index is ignored.
 */
package com.dalmevex.art.business.account;

import uk.co.jasonfry.android.tools.ui.SwipeView.OnPageChangedListener;

class SwipePageChangedListener implements OnPageChangedListener {
    final ModifyUserInfoActivity activity;

    SwipePageChangedListener(ModifyUserInfoActivity modifyuserinfoactivity) {
        activity = modifyuserinfoactivity;
    }

    public void onPageChanged(int i, int j) {
    	activity.showPage(j);
    }
}
