/*
 * Applies the result of a follow request to the user center. On success it switches the button to
 * its cancel-follow background and marks the user as followed. It also reloads the fans page when
 * that tab is showing and adds one to the displayed fans count.
 */
package com.dalmevex.art.business.art;

import android.widget.Toast;

import com.dalmevex.art.R;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

class FollowTaskListener implements TaskListener {
	final ArtUserCenterActivity activity;

	FollowTaskListener(ArtUserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(Task task) {
		Toast.makeText(activity, "关注用户失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTaskFinished(Task task) {
		SHttpTask httpTask = (SHttpTask) task;
		// Status 5 is handled the same as status 0, so both count as a successful follow.
		if (httpTask.getStatusCode2() == 0 || httpTask.getStatusCode2() == 5) {
			Toast.makeText(activity, "关注用户成功", Toast.LENGTH_LONG).show();
			activity.concernButton
					.setBackgroundResource(R.drawable.forum_cancel_concern);
			activity.isCollected = true;

			// The fans page reloads only when the center belongs to another user and tab 2 is the
			// current tab.
			if (UserInfoModel.getInstance().getId() != activity.userId) {
				if (activity.currentTab == 2) {
					activity.fansPage.loadData(true);
				}
			}

			// The count is read back from the label, so "12" becomes "13"; text that is not a
			// number makes parseInt throw NumberFormatException.
			int fansCount = Integer.parseInt(activity.fansCountText.getText()
					.toString().trim());
			activity.fansCountText.setText("" + (fansCount + 1));
		} else {
			Toast.makeText(activity,
					"关注用户失败," + httpTask.getErrorMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}
}
