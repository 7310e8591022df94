/*
 * Snapshots the view's window attach count. isWindowStillAttached is true only while the view has
 * window focus and the count is unchanged, so a saved 3 that later becomes 4 after reattaching
 * gives false.
 */
package com.dalmevex.art.common;

class WindowAttachTracker {
	
	final TwoWayView view;

	private int attachCount;

	WindowAttachTracker(TwoWayView tw) {
		view = tw;
	}

	public void saveAttachCount() {
		attachCount = view.getWindowAttachCount();
	}
	
	public boolean isWindowStillAttached(){
		return view.hasWindowFocus() && view.getWindowAttachCount() == attachCount;
	}
}
