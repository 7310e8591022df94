/*
 * Handles the result of a follow request for one ArtConcernItem. Status code 0 switches the button
 * to the cancel drawable, sets the item's followed flag and sends message 100 to the item's
 * handler. Other statuses and failed tasks only show a failure toast.
 */
package com.dalmevex.art.business.art;

import android.widget.Toast;

import com.dalmevex.art.R;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class ConcernFollowTaskListener implements TaskListener {

	final ArtConcernItem item;

	ConcernFollowTaskListener(ArtConcernItem item) {
		this.item = item;
	}

	@Override
	public void onTaskFinished(Task t) {
		SHttpTask task = (SHttpTask) t;
		if (task.getStatusCode2() == 0) {
			Toast.makeText(item.getContext(), "关注用户成功", Toast.LENGTH_LONG).show();
			item.concernButton
					.setBackgroundResource(R.drawable.forum_cancel_concern);
			item.setConcern(true);
			item.handler.sendEmptyMessage(100);
		} else {
			Toast.makeText(item.getContext(), "关注用户失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onTaskFailed(Task task) {
		Toast.makeText(item.getContext(), "关注用户失败", Toast.LENGTH_LONG).show();
	}
}
