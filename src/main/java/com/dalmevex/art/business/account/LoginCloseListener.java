/*
 * Finishes LoginActivity without the 1100 result that a successful login sets.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCloseListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
