/*
 * Handler for one MallListViewHelper that passes every message, whatever its what value, to the
 * helper's TickListener, and does nothing while no listener is bound.
 */
package com.dalmevex.art.viewhelper;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final MallListViewHelper helper;

	RefreshHandler(MallListViewHelper helper) {
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		
		if (helper.listener != null) {
			helper.listener.onTick();
		}
	}
}
