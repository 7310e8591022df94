/*
 * Attach-state listener for a mall list view. Attaching does nothing, and detaching from the
 * window tells its MallListViewHelper to show its final state.
 */
package com.dalmevex.art.business.home;

import android.view.View;

import com.dalmevex.art.viewhelper.MallListViewHelper;

class MallListDetachListener implements View.OnAttachStateChangeListener {
	final DiscoverFragment owner;
	private final MallListViewHelper helper;
	
	MallListDetachListener(DiscoverFragment owner, MallListViewHelper param) {
		this.owner = owner;
		helper = param;
	}
	
	@Override
	public void onViewAttachedToWindow(View v) {
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		helper.showFinalState();
	}
}
