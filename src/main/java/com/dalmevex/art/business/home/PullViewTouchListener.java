/*
 * Decides from the drag whether the scroll view may start a pull. Every event first disables
 * pulling, a down records the start point, moves judge the distance and an up re-enables pulling.
 * Returning false leaves the event to the view's own handling.
 */
package com.dalmevex.art.business.home;

import android.view.MotionEvent;
import android.view.View;

import com.dalmevex.art.core.util.DensityUtil;

class PullViewTouchListener implements View.OnTouchListener {
    final HomeMallDetailActivity activity;

    PullViewTouchListener(HomeMallDetailActivity hmda) {
        activity = hmda;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float offsetX = event.getX();
        float offsetY = event.getY();

        activity.scrollView.setCanPullView(false);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // lastOffset holds the Y start and initialOffset holds the X start.
            activity.lastOffset = offsetY;
            activity.initialOffset = offsetX;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // horizontal drags keep pulling disabled, vertical drags enable it
            if (Math.abs(offsetX - activity.initialOffset) > DensityUtil.dip2px(activity, 25.0F)) {
                activity.scrollView.setCanPullView(false);
            } else if (Math.abs(offsetY - activity.lastOffset) > DensityUtil.dip2px(activity, 40.0F)) {
                activity.scrollView.setCanPullView(true);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.scrollView.setCanPullView(true);
        }

        return false;
    }
}
