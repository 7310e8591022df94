package com.dalmevex.art.common;

class LayoutRequestRunnable implements Runnable {
	
	final TwoWayView twoWayView;

	LayoutRequestRunnable(TwoWayView listView) {
		twoWayView = listView;
	}

	@Override
	public void run() {
		// While the data is changing, try again later as long as there is an adapter
		if (twoWayView.dataChanged) {
			if (twoWayView.adapter != null) {
				twoWayView.post(this);
			}
		} else {
			
			twoWayView.notifySelected();
			twoWayView.notifySelectedForAccessibility();
		}
	}
}
