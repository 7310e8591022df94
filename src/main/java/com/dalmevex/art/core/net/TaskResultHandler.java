package com.dalmevex.art.core.net;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;

/**
 * Hands either outcome of an SHttpTask to onTaskComplete, which asks the task isSuccess().
 */
public abstract class TaskResultHandler implements TaskListener {

	public abstract void onTaskComplete(SHttpTask task);

	@Override
	public void onTaskFinished(Task task) {
		onTaskComplete((SHttpTask) task);
	}

	@Override
	public void onTaskFailed(Task task) {
		onTaskComplete((SHttpTask) task);
	}
}
