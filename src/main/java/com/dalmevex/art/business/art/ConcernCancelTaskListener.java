/*
 * Handles the result of an unfollow request for one ArtConcernItem. Status code 0 switches the
 * button back to the follow drawable, clears the item's followed flag and sends message 101 to the
 * item's handler. Any other status, or a failed task, only shows a failure toast and leaves the
 * item unchanged.
 */
package com.dalmevex.art.business.art;

import android.widget.Toast;

import com.dalmevex.art.R;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class ConcernCancelTaskListener implements TaskListener {

	final ArtConcernItem item;

	ConcernCancelTaskListener(ArtConcernItem item) {
		this.item = item;
	}

	@Override
	public void onTaskFinished(Task t) {
		SHttpTask task = (SHttpTask) t;
		if (task.getStatusCode2() == 0) {
			Toast.makeText(item.getContext(), "取消关注用户成功", Toast.LENGTH_LONG)
					.show();
			item.concernButton
					.setBackgroundResource(R.drawable.forum_concern_button);
			item.setConcern(false);
			item.handler.sendEmptyMessage(101);
		} else {
			Toast.makeText(item.getContext(), "取消关注用户失败", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onTaskFailed(Task task) {
		Toast.makeText(item.getContext(), "取消关注用户失败", Toast.LENGTH_LONG).show();
	}
}
