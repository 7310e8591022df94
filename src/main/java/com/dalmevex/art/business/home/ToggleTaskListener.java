/*
 * Completes a follow toggle. A zero status code flips both likeChanged and isFollowed and redraws
 * the like icon, while a task failure or any other status shows the attention-failed message.
 */
package com.dalmevex.art.business.home;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class ToggleTaskListener implements TaskListener {
    final HomeMallDetailActivity activity;

    ToggleTaskListener(HomeMallDetailActivity hmda) {
        activity = hmda;
    }

    @Override
    public void onTaskFailed(Task task) {
        activity.showAttentionFailed();
    }

    @Override
    public void onTaskFinished(Task task) {
        SHttpTask httpTask = (SHttpTask) task;
        if (httpTask.getStatusCode2() == 0) {
            // Both flags flip together, so two successful toggles restore both.
            activity.likeChanged = !activity.likeChanged;
            activity.isFollowed = !activity.isFollowed;
            activity.updateLikeIcon();
        } else {
            activity.showAttentionFailed();
        }
    }
}
