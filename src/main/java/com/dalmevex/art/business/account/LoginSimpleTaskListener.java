/*
 * Completes a login where status 0 means success. The returned user is copied into the shared
 * UserInfoModel and synced, the address list is fetched again, and LoginActivity closes with
 * result 1100.
 */
package com.dalmevex.art.business.account;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

class LoginSimpleTaskListener implements TaskListener{
    final LoginActivity activity;

    LoginSimpleTaskListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
	public void onTaskFailed(Task task) {
        activity.showAlert("提示", "登录失败");
    }

    @Override
	public void onTaskFinished(Task task) {
    	// Any other status does nothing, so no alert appears and the screen stays open. Only a
    	// task failure shows the login-failed alert.
    	if (((SHttpTask)task).getStatusCode2() == 0) {
            UserInfoModel userinfomodel = (UserInfoModel)task.getResult();
            UserInfoModel.getInstance().copy(userinfomodel);
            UserInfoModel.getInstance().sync();
            ArtApplication.getInstance().fetchAddressList();
            activity.setResult(1100, null);
            activity.finish();
    	}
    }
}
