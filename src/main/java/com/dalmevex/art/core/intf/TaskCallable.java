/*
 * Adapts a Task to Callable so its doInBackground runs as the body of a TaskFuture on an executor
 * thread.
 */
package com.dalmevex.art.core.intf;

import java.util.concurrent.Callable;

/**
 * Task 回调
 *
 */
class TaskCallable implements Callable<Object> {
	final Task task;

	TaskCallable(Task task) {
		this.task = task;
	}

	@Override
	public Object call() {
		return task.doInBackground();
	}
}
