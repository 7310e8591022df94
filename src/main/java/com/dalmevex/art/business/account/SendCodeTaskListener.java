/*
 * Reports the verification-code request on RegisterActivity, where status 3 means the code was
 * sent.
 */
package com.dalmevex.art.business.account;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class SendCodeTaskListener implements TaskListener {

	RegisterActivity activity;

    SendCodeTaskListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onTaskFailed(Task task) {
    	// A task failure logs the error to stdout and shows a generic failure toast.
    	System.out.println("failed content" + task.getError());
    	activity.hideLoading();
    	Toast.makeText(activity, "验证码失败", Toast.LENGTH_LONG).show();
    }

    public void onTaskFinished(Task task) {
    	activity.hideLoading();
    	
    	if(((SHttpTask)task).getStatusCode2() == 3)
    	{
    		// The toast shows the trimmed phone number read from the input when the reply arrives,
    		// so an edit made while waiting shows the edited number.
    		Toast.makeText(activity, "验证码已发送至:" + activity.phoneInput.getText().toString().trim(), Toast.LENGTH_LONG).show();
    	}
    	else
    	{
    		Toast.makeText(activity, "验证码发送失败," + ((SHttpTask)task).getErrorMessage(), Toast.LENGTH_LONG).show();
    	}
    }
}
