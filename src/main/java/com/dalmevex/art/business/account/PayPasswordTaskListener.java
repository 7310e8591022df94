/*
 * Reports the outcome of the pay-password change task on ModifyUserInfoActivity with short toasts.
 * It changes no stored user data, and a task failure shows the failure text without a server
 * message.
 */
package com.dalmevex.art.business.account;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class PayPasswordTaskListener implements TaskListener{
    final ModifyUserInfoActivity activity;

    PayPasswordTaskListener(ModifyUserInfoActivity modifyuserinfoactivity) {
        activity = modifyuserinfoactivity;
    }

    public void onTaskFailed(Task task) {
    	Toast.makeText(activity, "修改支付密码失败", Toast.LENGTH_SHORT).show();
    }

    public void onTaskFinished(Task task) {
        // Status 0 means success; other codes append the server error.
        if (((SHttpTask)task).getStatusCode2() == 0) {
           	Toast.makeText(activity, "修改支付密码成功", Toast.LENGTH_SHORT).show();
        } else {
        	Toast.makeText(activity, "修改支付密码失败," + ((SHttpTask)task).getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
