/*
 * Wraps a task's callable and, once it completes, hands the outcome to the task's main-thread
 * handler as message 1.
 */
package com.dalmevex.art.core.intf;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Task 计划
 *
 */
class TaskFuture extends FutureTask<Object> {
	final Task task;

	TaskFuture(Task task, Callable<Object> callable) {
		super(callable);
		this.task = task;
	}

	private void postResult(Object result) {
		task.handler.obtainMessage(1, result).sendToTarget();
	}

	@Override
	protected void done() {
		try {
			postResult(get());
		} catch (InterruptedException e) {
			// 任务已完成，get() 不会阻塞
		} catch (ExecutionException e) {
			// No message is posted on this path, so the listener gets no callback.
			throw new RuntimeException(e);
		} catch (CancellationException e) {
			// Cancellation posts null, which TaskHandler reports as a failure.
			postResult(null);
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}
}
