/*
 * Touch listener for the detail screen. It records where a gesture starts and compares later moves
 * against that point to switch the scroll view's pull-to-refresh on and off. It returns false, so
 * the touched view still handles the event itself.
 */
package com.dalmevex.art.business.auction;

import android.view.MotionEvent;
import android.view.View;

import com.dalmevex.art.core.util.DisplayUtils;

class ScrollTouchListener implements View.OnTouchListener {
	final AuctionDetailActivity activity;

	ScrollTouchListener(AuctionDetailActivity activity) {
		this.activity = activity;
	}

	// Blocks pull-to-refresh while the finger moves sideways, allows it again on vertical moves and release.
	public boolean onTouch(View v, MotionEvent event) {
		float currentXPosition = event.getX();
		float currentYPosition = event.getY();
		boolean result = false;
		// Action 0 is ACTION_DOWN: the start y goes into bidStepMax and the start x into bidStep.
		if (event.getAction() == 0) {
			this.activity.bidStepMax = currentYPosition;
			this.activity.bidStep = currentXPosition;
		} else if (event.getAction() == 2) {
			// The sideways test runs first, so a move 30 dp right and 30 dp down disables pulling.
			// The thresholds are more than 25 dp across or more than 20 dp down; action 2 is
			// ACTION_MOVE and action 1 is ACTION_UP.
			if (Math.abs(currentXPosition - this.activity.bidStep) > DisplayUtils.dip2px(
					this.activity, 25.0F))
				this.activity.scrollView.setCanPullView(false);
			else if (Math.abs(currentYPosition - this.activity.bidStepMax) > DisplayUtils.dip2px(
					this.activity, 20.0F)) {
				this.activity.scrollView.setCanPullView(true);
			}
		} else if (event.getAction() == 1) {
			this.activity.scrollView.setCanPullView(true);
		}

		return result;
	}

}
