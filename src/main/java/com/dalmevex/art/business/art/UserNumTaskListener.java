/*
 * Fills the user center's counters from the counts request. The art, follow, fans and like counts
 * go into their labels, and isCollect sets both the isCollected flag and the follow button's
 * background. The content view is shown again whatever the outcome.
 */
package com.dalmevex.art.business.art;

import com.dalmevex.art.R;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserNumModel;

class UserNumTaskListener implements TaskListener {
	final ArtUserCenterActivity activity;

	UserNumTaskListener(ArtUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(Task task) {
		activity.showContent();
	}

	@Override
	public void onTaskFinished(Task task) {
		SHttpTask httpTask = (SHttpTask) task;
		if (httpTask.getStatusCode2() == 0) {
			UserNumModel userNumModel = (UserNumModel) httpTask.getResult();
			activity.artsCountText.setText("" + userNumModel.getArtNum());
			activity.concernCountText
					.setText("" + userNumModel.getCollectNum());
			activity.fansCountText.setText("" + userNumModel.getFansNum());
			activity.likeCountText.setText("" + userNumModel.getLikeNum());

			// Only the value 1 means followed; any other value, such as 0, shows the follow
			// button.
			activity.isCollected = userNumModel.getIsCollect() == 1;
			if (activity.isCollected) {
				activity.concernButton
						.setBackgroundResource(R.drawable.forum_cancel_concern);
			} else {
				activity.concernButton
						.setBackgroundResource(R.drawable.forum_concern_button);
			}
		}

		// This also runs after a non-zero status, so the screen leaves the loading state with its
		// labels unchanged.
		activity.showContent();
	}
}
