/*
 * Handles the reply to a like or unlike request from MallDetailFragment. Status code 0 flips the
 * fragment's attention and favorite flags and redraws the like icon. A failed task or any other
 * status shows the error toast.
 */
package com.dalmevex.art.business.home;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class AttentionTaskListener implements TaskListener {

        final  MallDetailFragment owner;

        AttentionTaskListener(MallDetailFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onTaskFailed(Task task) {
            owner.showAttentionError();
        }

        @Override
        public void onTaskFinished(Task task) {
            if (((SHttpTask) task).getStatusCode2() == 0) {
                owner.attentionToggled = !owner.attentionToggled;
                owner.isFavorite = !owner.isFavorite;
                owner.updateLikeIcon();
            } else {
                owner.showAttentionError();
            }
        }
    }
