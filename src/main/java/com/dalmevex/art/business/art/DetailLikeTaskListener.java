/*
 * Applies a like or unlike result to ArtDetailActivity.
 */
package com.dalmevex.art.business.art;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class DetailLikeTaskListener implements TaskListener {

	final ArtDetailActivity activity;

	DetailLikeTaskListener(ArtDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFinished(Task t) {
		// Status 0 flips liked and moves the count in the new direction. Statuses other than 0 and
		// 5, and failed tasks, change nothing.
		if (((SHttpTask) t).getStatusCode2() == 0) {
			activity.liked = !activity.liked;
			activity.updateLikeView();
			activity.changeLikeCount(activity.liked);
		} else if (((SHttpTask) t).getStatusCode2() == 5) {
			// status 5: already liked
			activity.liked = true;
			activity.updateLikeView();
		}
	}

	@Override
	public void onTaskFailed(Task task) {
	}
}
