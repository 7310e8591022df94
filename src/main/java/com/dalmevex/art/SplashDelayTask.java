package com.dalmevex.art;

import android.content.Intent;

/**
 * Runs after the splash delay: opens MainActivity and closes the splash.
 */
class SplashDelayTask implements Runnable {

    final WelComeActivity activity;

    SplashDelayTask(WelComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

}
