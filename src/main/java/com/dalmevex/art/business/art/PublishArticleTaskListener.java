/*
 * Handles the result of the publish-article request. Status 0 shows a success toast with the
 * server message, sets result code 999 and closes the screen. Other statuses show a failure toast,
 * and a failed task shows an alert; in both cases the screen stays open.
 */
package com.dalmevex.art.business.art;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class PublishArticleTaskListener implements TaskListener {
	final ArtPublishArticleActivity activity;

	PublishArticleTaskListener(ArtPublishArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(Task task) {
		activity.showAlert("提示", "发布文章失败");
	}

	@Override
	public void onTaskFinished(Task task) {
		SHttpTask httpTask = (SHttpTask) task;
		if (httpTask.getStatusCode2() == 0) {
			Toast.makeText(activity,
					"发布文章成功," + httpTask.getErrorMessage(), Toast.LENGTH_LONG)
					.show();
			activity.setResult(999);
			activity.finish();
		} else {
			Toast.makeText(activity,
					"发布文章失败," + httpTask.getErrorMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}
}
