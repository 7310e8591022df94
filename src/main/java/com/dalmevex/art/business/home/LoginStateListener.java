/*
 * Calls toggleAttention for any reported login state except UNLOGINED, which leaves the follow
 * state untouched.
 */
package com.dalmevex.art.business.home;

import com.dalmevex.art.common.LoginState;

class LoginStateListener implements com.dalmevex.art.common.SelectionListener {
    final HomeMallDetailActivity activity;

    LoginStateListener(HomeMallDetailActivity hmda) {
        activity = hmda;
    }

    @Override
    public void onStateChanged(LoginState state) {
        if (state != LoginState.UNLOGINED) {
            activity.toggleAttention();
        }
    }
}
