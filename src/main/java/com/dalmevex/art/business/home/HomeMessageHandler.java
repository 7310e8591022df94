/*
 * Message handler for the discover fragment whose handleMessage body is empty, so every message it
 * receives is discarded.
 */
package com.dalmevex.art.business.home;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler {
	final DiscoverFragment owner;
	
	HomeMessageHandler(DiscoverFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
	}

}
