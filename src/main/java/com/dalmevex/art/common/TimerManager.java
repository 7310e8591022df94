/*
 * Process-wide singleton holding one Timer. Once started, it broadcasts a tick through
 * TimerBroadcastTask at once and then every 1000 ms.
 */
package com.dalmevex.art.common;

import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {
	private Timer timer;

	private TimerManager() {
		timer = new Timer();
	}

	private static TimerManager instance;

	public synchronized static TimerManager getInstance() {
		if (instance == null) {
			instance = new TimerManager();

		}
		return instance;
	}

	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
		}
		TimerTask task = new TimerBroadcastTask(this);
		// Each call schedules one more task on the same Timer, so every call adds its own stream
		// of ticks.
		timer.schedule(task, 0, 1000);
	}

}
