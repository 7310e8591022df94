/*
 * Process-wide singleton that sends an intent with TIMER_BROADCAST_ACTION through the application
 * context once a second, giving registered receivers a one-second tick.
 */
package com.dalmevex.art.common;

import android.content.Intent;

import com.dalmevex.art.ArtApplication;

import java.util.Timer;
import java.util.TimerTask;

public class ArtTimer {

	public static final String TIMER_BROADCAST_ACTION = "ArtTimerAction";
	private static ArtTimer instance;
	private Timer timer = new Timer();

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized ArtTimer getInstance() {
		if (null == instance) {
			instance = new ArtTimer();
		}
		return instance;
	}

	private ArtTimer() {
	}

	public void start() {
		if (null == timer) {
			timer = new Timer();
		}
		// The first tick fires at once, then every 1000 ms on the Timer's background thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setAction(TIMER_BROADCAST_ACTION);
				ArtApplication.getInstance().sendBroadcast(intent);
			}
		}, 0, 1000);
	}

	public void cance() {
		if (null != timer) {
			timer.cancel();
			// 已取消的Timer不能再调度，置空以便start()重新创建
			timer = null;
		}
	}

}
