package com.dalmevex.art.core.intf;

/**
 * onTaskFailed also covers a null result, even when the state is FINISHED.
 */
public interface TaskListener {
	/**
	 * 任务完成时的回调
	 *
	 * @param task 任务
	 */
	public abstract void onTaskFinished(Task task);

	/**
	 * 任务失败时的回调
	 *
	 * @param task 任务
	 */
	public abstract void onTaskFailed(Task task);
}
