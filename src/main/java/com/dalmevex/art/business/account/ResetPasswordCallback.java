/*
 * Handles the result of a password-reset task: on status 2 the returned user replaces the
 * UserInfoModel singleton, which is saved, and the address list is fetched.
 */
package com.dalmevex.art.business.account;

import android.widget.Toast;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

class ResetPasswordCallback implements TaskListener {
	final ResetPasswordActivity activity;

	ResetPasswordCallback(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(Task task) {
		System.out.println("failed content" + task.getError());
		this.activity.hideLoading();
		Toast.makeText(activity, "找回秘密失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTaskFinished(Task task2) {
		activity.hideLoading();
		SHttpTask task = (SHttpTask) task2;
		if (task.getStatusCode2() == 2) {
			final UserInfoModel result = (UserInfoModel) task.getResult();
			// copy moves the returned data into the shared singleton instead of replacing the
			// instance, so other screens see the update; sync then saves it.
			UserInfoModel.getInstance().copy(result);
			UserInfoModel.getInstance().sync();
			ArtApplication.getInstance().fetchAddressList();
			// Result code 1100 is handed to whichever screen started this activity before it
			// closes.
			activity.setResult(1100, null);
			activity.finish();
		} else {
			Toast.makeText(activity, "找回秘密失败," + task.getErrorMessage(),
					Toast.LENGTH_LONG).show();
		}
	}
}
