/* Stand-in for the jfeinstein SlidingMenu library's SlidingFragmentActivity: a FragmentActivity
 * (its sliding menu is not used by the app's subclass). */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;

public class SlidingFragmentActivity extends FragmentActivity {
}
