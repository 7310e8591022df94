/*
 * Runs a subclass's doInBackground once on the executor the subclass supplies and reports back on
 * the main thread. start wraps a TaskCallable in a TaskFuture; when the future completes it posts
 * the returned value to the handler, which stores it as the result and calls the listener. The
 * state, result and error fields are written on the worker thread and read later on the main
 * thread.
 */
package com.dalmevex.art.core.intf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalmevex.art.core.util.Logger;

import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 抽象异步任务
 */
public abstract class Task {

	/**
	 * Bound to the main looper, so callbacks delivered through this handler run on the main thread
	 * whichever thread called start.
	 */
	protected final Handler handler = new TaskHandler(this, Looper.getMainLooper());
	protected FutureTask<Object> future;

	protected TaskState state;

	protected Object result;
	public Context context;
	protected String tag;
	protected Object error;
	public TaskListener listener;

	/**
	 * 耗时操作应该在该方法体中执行
	 *
	 * @return 返回处理结果，可以用于给setResult设置值
	 */
	protected abstract Object doInBackground();

	public void setListener(TaskListener listener) {
		this.listener = listener;
	}

	public Task(Context context) {
		this.context = context;
	}

	/**
	 * 设置标识
	 *
	 * @param tag 标识
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * 提供线程池
	 *
	 * @return 线程池
	 * @see ThreadPoolExecutor
	 */
	protected abstract ThreadPoolExecutor getExecutor();


	/**
	 * 设置结果
	 *
	 * @param result 任务结果
	 */
	public void setResult(Object result) {
		this.result = result;
	}

	/**
	 * 获取标识
	 *
	 * @return 标识
	 */
	public String getTag() {
		return tag;
	}


	/**
	 * 获取结果
	 *
	 * @return 任务结果
	 */
	public Object getResult() {
		return result;
	}

	/**
	 * 获得任务执行中的错误
	 *
	 * @return 错误
	 */
	public Object getError() {
		return error;
	}

	public boolean execute() {
		return start();
	}

	public boolean start() {
		final ThreadPoolExecutor executor = getExecutor();
		if (executor == null) {
			Logger.warn("Task", "Task 异步启动需要依赖线程池");
			return false;
		} else {
			// A task runs at most once: future stays set after completion, so a second start or
			// execute on the same instance returns false.
			if (future != null) {
				Logger.warn("Task", "Task 不能重复启动");
				return false;
			}
			future = new TaskFuture(this, new TaskCallable(this));
			executor.execute(future);
			return true;
		}
	}
}
