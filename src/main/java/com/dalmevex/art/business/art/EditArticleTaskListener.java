/*
 * Handles the result of the edit-article request. On status 0 it shows a success toast, returns
 * the edited content, tag and picture URLs to the caller with result code 1001, and finishes. A
 * failed task or any other status shows an alert and keeps the screen open.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class EditArticleTaskListener implements TaskListener {
	final ArtPublishArticleActivity activity;

	EditArticleTaskListener(ArtPublishArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(Task task) {
		activity.showAlert("提示", "修改文章失败");
	}

	@Override
	public void onTaskFinished(Task task) {
		SHttpTask httpTask = (SHttpTask) task;
		if (httpTask.getStatusCode2() == 0) {
			Toast.makeText(activity.getApplicationContext(), "修改文章成功", Toast.LENGTH_SHORT).show();

			Intent intent = new Intent();
			// The text is trimmed, so leading or trailing whitespace typed by the user does not
			// reach the caller.
			intent.putExtra("content", activity.contentEdit.getText().toString().trim());
			intent.putExtra("tag", activity.tagEdit.getText().toString().trim());
			intent.putStringArrayListExtra("pics", activity.picPaths);
			activity.setResult(1001, intent);
			activity.finish();
		} else {
			activity.showAlert("提示", "修改文章失败");
		}
	}
}
