/*
 * Closes the charge screen by finishing ChargeActivity, setting no result.
 */
package com.dalmevex.art.business.account;

import android.view.View;

class ChargeCloseListener implements View.OnClickListener {
    final ChargeActivity activity;

    ChargeCloseListener(ChargeActivity chargeactivity) {
        activity = chargeactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
