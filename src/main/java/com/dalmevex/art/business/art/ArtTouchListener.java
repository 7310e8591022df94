/*
 * Hides or shows ArtIndexFragment's title bar from the direction of vertical finger drags on the
 * list. Each move is measured against the previous touch point, not the down point. It always
 * returns false, so the list still gets the event and scrolls.
 */
package com.dalmevex.art.business.art;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class ArtTouchListener implements View.OnTouchListener {

	final ArtIndexFragment fragment;

	ArtTouchListener(ArtIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A new touch clears the flag, so this gesture may toggle the bar again.
			fragment.isDragging = false;
			// endTranslation stores the last y and startTranslation stores the last x, as the
			// fields are named.
			fragment.endTranslation = y;
			fragment.startTranslation = x;
			break;
		case MotionEvent.ACTION_MOVE:
			if (fragment.isDragging) {
				break;
			}

			float translate = y - fragment.endTranslation;
			float translateY = Math.abs(translate);
			float translateX = Math.abs(x - fragment.startTranslation);
			// True when the finger moves down the screen, i.e. y grows.
			boolean goingUp = y > fragment.endTranslation;
			fragment.endTranslation = y;
			fragment.startTranslation = x;
			// For example, with a slop of 16, a move with dx 3 and dy -20 while the bar is shown
			// sets flinging, and the bar is hidden.
			fragment.flinging = (translateX < fragment.titlebarOffset && translateY > fragment.titlebarOffset
					&& !fragment.titlebarHidden && !goingUp);
			fragment.scrolling = (translateX < fragment.titlebarOffset && translateY > fragment.titlebarOffset
					&& fragment.titlebarHidden && goingUp);

			if (fragment.flinging && translateY > fragment.titlebarOffset) {
				// The bar is toggled at most once per gesture; later moves stop at the isDragging
				// check.
				fragment.isDragging = true;
				fragment.hideTitlebar(fragment.titlebar);
			} else if (fragment.scrolling && translateY > fragment.titlebarOffset) {
				fragment.isDragging = true;
				fragment.showTitlebar((ViewGroup)fragment.titlebar);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Marks the gesture as done, so no further moves toggle the bar until the next
			// ACTION_DOWN.
			fragment.isDragging = true;
			break;
		}
		return false;
	}

}
