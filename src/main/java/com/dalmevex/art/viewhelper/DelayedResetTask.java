/*
 * Runs once the ended notice's delay has passed. It clears the helper's pending flag so the notice
 * can be posted again, then sends message 0 to the RefreshHandler, which calls onTick.
 */
package com.dalmevex.art.viewhelper;

class DelayedResetTask implements Runnable {
	final MallListViewHelper helper;

	DelayedResetTask(MallListViewHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.endNoticePending = false;
		helper.handler.sendEmptyMessage(0);
	}
}
