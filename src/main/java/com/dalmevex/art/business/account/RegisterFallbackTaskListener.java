/*
 * Completes a registration task where status 1 means success. Loading is hidden, and the returned
 * user is copied into the shared UserInfoModel and synced. The address list is fetched again, and
 * RegisterActivity closes with result 1100.
 */
package com.dalmevex.art.business.account;

import android.widget.Toast;

import com.dalmevex.art.ArtApplication;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.UserInfoModel;

class RegisterFallbackTaskListener implements TaskListener {

	RegisterActivity activity;

	RegisterFallbackTaskListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onTaskFailed(Task task) {
    	// A task failure logs the task's error to stdout and shows a generic failure toast,
    	// without a server message.
    	System.out.println("failed content" + task.getError());
    	activity.hideLoading();
    	Toast.makeText(activity, "注册失败", Toast.LENGTH_LONG).show();
    }

    public void onTaskFinished(Task task) {
    	activity.hideLoading();
    	
    	if(((SHttpTask)task).getStatusCode2() == 1)
    	{
    		Toast.makeText(activity, "注册成功", Toast.LENGTH_LONG).show();
    		
    		UserInfoModel userinfomodel = (UserInfoModel)task.getResult();
	        UserInfoModel.getInstance().copy(userinfomodel);
	        UserInfoModel.getInstance().sync();
	        ArtApplication.getInstance().fetchAddressList();
	        
	        activity.setResult(1100);
	        activity.finish();

    	}
    	else
    	{
    		// Any other status keeps the screen open and appends the server's error message to the
    		// toast.
    		Toast.makeText(activity, "注册失败," + ((SHttpTask)task).getErrorMessage(), Toast.LENGTH_LONG).show();
    	}
    }
}
