/*
 * Receiver that switches MainActivity's tab according to the broadcast action. Logout returns to
 * the first tab added, "CHANGE_FRAG" selects the tab named in the "frag" extra, and
 * "WARN_START_TIME" selects a fixed tag.
 */
package com.dalmevex.art;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabSwitchReceiver extends BroadcastReceiver {
    final MainActivity activity;

    TabSwitchReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions are compared without regard to case.
        if (intent.getAction().equalsIgnoreCase("EXIT_LOGIN")) {
            activity.tabHost.setCurrentTabByTag("\u9996\u9875");
        } else if (intent.getAction().equalsIgnoreCase("CHANGE_FRAG")) {
            activity.tabHost.setCurrentTabByTag(intent.getStringExtra("frag"));
        }else if (intent.getAction().equalsIgnoreCase("WARN_START_TIME")) {
            activity.tabHost.setCurrentTabByTag("\u5e02\u96c6");
        }
    }
}
