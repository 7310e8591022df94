package com.dalmevex.art.core.intf;

/**
 * Outcome callbacks; each receives the task so its result can be read.
 */
public interface ITaskListener {
    void onTaskFinished(Task task);
    void onTaskFailed(Task task);
}
