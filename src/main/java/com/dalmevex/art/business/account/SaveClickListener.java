/*
 * Forwards a click to ModifyUserInfoActivity.submitChanges, so the save behaviour lives in the
 * activity.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final ModifyUserInfoActivity activity;

    SaveClickListener(ModifyUserInfoActivity modifyuserinfoactivity) {
        activity = modifyuserinfoactivity;
    }

    public void onClick(View view) {
        activity.submitChanges();
    }
}
