/*
 * Watches raw touches for a downward pull. The start point is taken when the finger goes down, or
 * moves, while the list is at its top, and the pull is measured on release. A refreshing flag
 * blocks further callbacks until onRefreshComplete. Every event still goes to ListView, so normal
 * scrolling is unchanged.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView with pull-down refresh: a pull of at least 60dp from the top of the list calls the
 * refresh callback once, until onRefreshComplete.
 */
public class RTPullListView extends ListView {

	private ActionCallback refreshListener;
	private boolean refreshing;
	/**
	 * -1 means no pull is being tracked.
	 */
	private float startY = -1;

	public RTPullListView(Context context) {
		super(context);
	}

	public RTPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setonRefreshListener(ActionCallback listener) {
		this.refreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	private boolean isAtTop() {
		// An empty list counts as being at the top.
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = isAtTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// Lets a gesture that began mid-list start tracking once the list reaches its top.
			if (startY < 0 && isAtTop()) {
				startY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			// On a screen with density 2, the pull must reach 120 px.
			float minPull = 60 * getResources().getDisplayMetrics().density;
			if (startY >= 0 && ev.getY() - startY >= minPull && !refreshing && refreshListener != null) {
				refreshing = true;
				refreshListener.onAction();
			}
			startY = -1;
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
