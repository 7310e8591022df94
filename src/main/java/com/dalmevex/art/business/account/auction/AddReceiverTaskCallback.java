/*
 * Task callback for the add-receiver request: it hides the loading indicator on both outcomes and
 * shows a short toast with the result. A finished task counts as success only when
 * getStatusCode2() returns 0, which also closes the activity. Any other code adds the task's error
 * message to the failure toast.
 */
package com.dalmevex.art.business.account.auction;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class AddReceiverTaskCallback implements TaskListener
{
	final AddAddressActivity activity;

	AddReceiverTaskCallback(AddAddressActivity activity)
	{
		this.activity = activity;
	}

	public void onTaskFailed(Task task)
	{
		Toast.makeText(this.activity, "新增收货人信息失败", Toast.LENGTH_SHORT).show();
		this.activity.hideLoading();
	}

	public void onTaskFinished(Task task)
	{
		this.activity.hideLoading();
		if(((SHttpTask) task).getStatusCode2() == 0)
		{
			Toast.makeText(this.activity, "新增收货人信息成功", Toast.LENGTH_SHORT).show();
			this.activity.finish();
		}
		else
		{
			Toast.makeText(this.activity, "新增收货人信息失败," + ((SHttpTask) task).getErrorMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
