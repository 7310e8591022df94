package com.dalmevex.art.common;

import android.content.Intent;

import com.dalmevex.art.ArtApplication;

import java.util.TimerTask;

/**
 * Each run sends an Intent broadcast with action "ArtTimerAction" and no extras through the
 * application instance. It runs on the Timer's background thread.
 */
class TimerBroadcastTask extends TimerTask {
	final TimerManager manager;
	
	TimerBroadcastTask(TimerManager manager){
		this.manager = manager;
	}
	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setAction("ArtTimerAction");
		ArtApplication.getInstance().sendBroadcast(intent);
	}
}
