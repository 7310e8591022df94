/*
 * Reports the result of the login-password change task on ModifyUserInfoActivity with short
 * toasts.
 */
package com.dalmevex.art.business.account;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

class LoginPasswordTaskListener implements TaskListener {
    final ModifyUserInfoActivity activity;

    LoginPasswordTaskListener(ModifyUserInfoActivity modifyuserinfoactivity) {
        activity = modifyuserinfoactivity;
    }

    public void onTaskFailed(Task task) {
    	Toast.makeText(activity, "修改登录密码失败", Toast.LENGTH_SHORT).show();
    }

    public void onTaskFinished(Task task) {
        // Status 0 counts as success, and on it the shared model's pay-password field is set to
        // "1". Any other code shows the server's error message after the failure text.
        if (((SHttpTask)task).getStatusCode2() == 0) {
        	UserInfoModel.getInstance().setPayPassword("1");
        	Toast.makeText(activity, "修改登录密码成功", Toast.LENGTH_SHORT).show();
        } else {
        	Toast.makeText(activity, "修改登录密码失败," + ((SHttpTask)task).getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
