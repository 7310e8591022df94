/*
 * Runnable that offers the owner's list view focus by reporting it as a focusable view.
 */
package com.dalmevex.art.common;

class ListFocusRunnable implements Runnable {
	final BaseListActivity owner;

	ListFocusRunnable(BaseListActivity owner) {
		this.owner = owner;
	}

	public void run() {
		owner.listView.focusableViewAvailable(owner.listView);
	}
}
