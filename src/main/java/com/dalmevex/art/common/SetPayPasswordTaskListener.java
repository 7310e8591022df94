/*
 * Handles the reply to setting a pay password; a failed task shows one long toast, and a nonzero
 * getStatusCode2 shows a different one.
 */
package com.dalmevex.art.common;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

class SetPayPasswordTaskListener implements TaskListener {
	final SetPayPasswordDialog owner;

	SetPayPasswordTaskListener(SetPayPasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onTaskFailed(Task arg0) {
		Toast.makeText(owner.context, "支付密码不正确", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTaskFinished(Task arg0) {
		SHttpTask task = (SHttpTask) arg0;
		// On zero the user model stores "1" as its pay-password value and syncs it before the
		// callback and dismissal, so later reads of the user see the new state.
		if (task.getStatusCode2() == 0) {
			UserInfoModel.getInstance().setPayPassword("1");
			UserInfoModel.getInstance().sync();
			owner.callback.checkPasswordFinish(true);
			owner.dialog.dismiss();
		} else {
			Toast.makeText(owner.context, "设置支付密码失败", Toast.LENGTH_LONG).show();
		}
	}
}
