/*
 * Handles the result of a verification-code request: on server status 3 it starts the activity's
 * countdown timer and confirms the phone number in a toast; any other status or a failed task
 * shows a toast.
 */
package com.dalmevex.art.business.account;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class VerifyCodeCallback implements TaskListener {
	final ResetPasswordActivity activity;

	VerifyCodeCallback(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(Task task) {
		System.out.println("failed content" + task.getError());
		this.activity.hideLoading();
		Toast.makeText(activity,
				"验证码失败",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTaskFinished(Task task2) {
		activity.hideLoading();
		SHttpTask task = (SHttpTask) task2;
		if (task.getStatusCode2() == 3) {
			// The timer starts only on success, so a failed send leaves the button free for
			// another try.
			activity.countDownTimer.start();
			Toast.makeText(activity,
					"验证码已发送至:"
							+ activity.phoneInput.getText().toString().trim(),
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity,
					"验证码发送失败," + task.getErrorMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
