/*
 * Exposes Scroller's current fling velocity, a call Android only provides from Ice Cream Sandwich.
 */
package com.dalmevex.art.common.waterfall;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Scroller;

class ScrollerCompatIcs {

    /**
     * The annotation only quiets lint, so callers must check the API level first.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static float getCurrVelocity(Scroller scroller) {
        return scroller.getCurrVelocity();
    }
}
