/*
 * Completes a password login on LoginActivity, hiding the loading indicator on every outcome
 * before acting.
 */
package com.dalmevex.art.business.account;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

class LoginTaskListener implements TaskListener {
    final LoginActivity activity;

    LoginTaskListener(LoginActivity loginactivity) {
        activity = loginactivity;
    }

    @Override
	public void onTaskFailed(Task task) {
        activity.hideLoading();
        activity.showAlert("登录失败", ((SHttpTask) task).getErrorMessage());
    }

    @Override
	public void onTaskFinished(Task task) {
        activity.hideLoading();
        // Success needs status 2 and a non-null result. A status of 2 with no user object falls to
        // the alert branch. On success, the user is copied into the shared model, the model is
        // synced, and the address list is fetched, in that order. The activity then returns 1100
        // and closes.
        if (((SHttpTask) task).getStatusCode2() == 2 && task.getResult() != null) {
            UserInfoModel userinfomodel = (UserInfoModel) task.getResult();
            UserInfoModel.getInstance().copy(userinfomodel);
            UserInfoModel.getInstance().sync();
            ArtApplication.getInstance().fetchAddressList();
            activity.setResult(1100, null);
            activity.finish();
        } else {
            activity.showAlert("登录失败", ((SHttpTask) task).getErrorMessage());
        }
    }
}
