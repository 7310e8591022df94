/*
 * Finishes ModifyUserInfoActivity when clicked, so the screen closes without calling
 * submitChanges.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ModifyUserInfoActivity activity;

    CloseClickListener(ModifyUserInfoActivity modifyuserinfoactivity) {
        activity = modifyuserinfoactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
