/*
 * Hides the soft keyboard on every touch of the view it is attached to.
 */
package com.dalmevex.art.business.account;

import android.view.MotionEvent;
import android.view.View;

class UserContactTouchListener implements View.OnTouchListener {
	final UserContactListCommonActivity activity;

	UserContactTouchListener(UserContactListCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		// Returning false leaves the event unconsumed, so the view still gets its normal scrolling
		// and clicks.
		return false;
	}
}
