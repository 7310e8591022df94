/*
 * Splash screen that shows the welcome layout, opens the private "phone" preferences and, after a
 * 2000 ms delay, runs a SplashDelayTask given this activity.
 */
package com.dalmevex.art;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

public class WelComeActivity extends Activity {

    private final int splashDelayMs = 2000;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.welcome);
        preferences = getSharedPreferences("phone", Context.MODE_PRIVATE);
        // new Handler() binds to the main thread's Looper here, so the task runs on the main
        // thread once the delay has passed.
        new Handler().postDelayed(new SplashDelayTask(this), splashDelayMs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

}
