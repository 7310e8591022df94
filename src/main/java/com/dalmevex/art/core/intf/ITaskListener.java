package com.dalmevex.art.core.intf;

/**
 * Outcome callbacks; each receives the task so its result can be read. The same callbacks as
 * TaskListener, so a task accepts either.
 */
public interface ITaskListener extends TaskListener {
    void onTaskFinished(Task task);
    void onTaskFailed(Task task);
}
