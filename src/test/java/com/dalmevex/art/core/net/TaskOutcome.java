/*
 * Records which callback ended a task: done marks either one, finished only a success.
 */
package com.dalmevex.art.core.net;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;

import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: records which callback a task gave, waiting for its worker thread.
 */
class TaskOutcome implements TaskListener {
	boolean done;
	boolean finished;

	public void onTaskFinished(Task task) {
		done = finished = true;
	}

	public void onTaskFailed(Task task) {
		done = true;
	}

	static TaskOutcome run(Task task) throws InterruptedException {
		TaskOutcome outcome = new TaskOutcome();
		task.setListener(outcome);
		task.execute();
		return outcome.await();
	}

	TaskOutcome await() throws InterruptedException {
		// At most 1000 rounds of idle plus a 20 ms sleep, about 20 s, then it returns anyway with
		// done still false.
		for (int i = 0; i < 1000 && !done; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
		return this;
	}
}
