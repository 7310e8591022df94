/*
 * Finishes RegisterActivity without the 1100 result that a successful registration sets.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class RegisterCloseListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterCloseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
