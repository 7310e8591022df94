/*
 * Maps a clicked tab button to its page by finding the view by identity in activity.tabButtons and
 * passing its index to showPage.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class TabButtonClickListener implements View.OnClickListener {
    final ModifyUserInfoActivity activity;

    TabButtonClickListener(ModifyUserInfoActivity modifyuserinfoactivity) {
        activity = modifyuserinfoactivity;
    }

    public void onClick(View view) {
        // A view that is not in the list shows nothing. The loop keeps scanning after a match.
        for (int i = 0; i < activity.tabButtons.size(); i++) {
            if (view == activity.tabButtons.get(i)) {
                activity.showPage(i);
            }
        }
    }
}
