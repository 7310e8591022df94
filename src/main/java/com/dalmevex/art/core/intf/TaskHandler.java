/*
 * Delivers a finished task's outcome on the main looper.
 */
package com.dalmevex.art.core.intf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Task 消息处理
 *
 */
class TaskHandler extends Handler {
	final Task task;

	TaskHandler(Task task, Looper looper) {
		super(looper);
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		Object result = msg.obj;
		switch (msg.what) {
			case 1: //如果线程处理完毕
				// Assigned to the field directly, bypassing setResult, so SHttpTask does not parse
				// an already converted value again.
				task.result = result;
				if(task.listener != null){
					// A null result counts as failure even when state is FINISHED, e.g. when
					// SHttpTask's conversion yields null.
					if(task.state == TaskState.FAILED || task.getResult() == null){
						task.listener.onTaskFailed(task);
					}else{
						task.listener.onTaskFinished(task);
					}
				}
				break;
		}
	}
}
