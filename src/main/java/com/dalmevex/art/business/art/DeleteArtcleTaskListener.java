/*
 * Reports the delete-article request: status 0 shows a success alert and finishes the detail
 * activity, while any other status or a failed task shows a failure alert; each path then calls
 * showContent.
 */
package com.dalmevex.art.business.art;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class DeleteArtcleTaskListener implements TaskListener {
    final ArtDetailActivity activity;

    DeleteArtcleTaskListener(ArtDetailActivity artDetailActivity) {
        this.activity = artDetailActivity;
    }

    @Override
    public void onTaskFailed(Task task) {
        activity.showAlert("提示", "删除艺论文章失败");
        activity.showContent();
    }

    @Override
    public void onTaskFinished(Task task) {
        // Prints the server's error message on every finish, success included.
        System.out.println("task result :" + ((SHttpTask) task).getErrorMessage());
        if (((SHttpTask) task).getStatusCode2() == 0) {
            activity.showAlert("提示", "删除艺论文章成功");
            activity.finish();
        } else {
            activity.showAlert("提示", "删除艺论文章失败");
        }
        activity.showContent();
    }

}
