package com.dalmevex.art.business.art;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class AddCommentTaskListener implements TaskListener {
    final ArtDetailActivity activity;

    AddCommentTaskListener(ArtDetailActivity artDetailActivity) {
        this.activity = artDetailActivity;
    }

    @Override
    public void onTaskFailed(Task task) {
        Toast.makeText(activity, "添加评论失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTaskFinished(Task task) {
        // Status 0 is success. The list is cleared and the paging time reset, then message 100
        // makes DetailHandler call loadComments, so comments reload from scratch.
        if (((SHttpTask) task).getStatusCode2() == 0) {
            Toast.makeText(activity, "添加评论成功", Toast.LENGTH_LONG).show();
            // 重新加载评论列表
            activity.comments.clear();
            activity.commentTime = null;
            activity.helper.sendEmptyMessage(100);
            activity.commentEdit.setText("");
        } else {
            Toast.makeText(activity, "添加评论失败", Toast.LENGTH_LONG).show();
        }
    }

}
