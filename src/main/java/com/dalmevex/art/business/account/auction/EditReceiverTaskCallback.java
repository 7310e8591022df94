/*
 * Task callback for the edit-receiver request: it hides the loading indicator on both outcomes and
 * shows a short toast. A finished task succeeds only when getStatusCode2() returns 0, which also
 * closes the activity. Any other code shows the same failure toast as a failed task.
 */
package com.dalmevex.art.business.account.auction;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class EditReceiverTaskCallback implements TaskListener
{
	final AddAddressActivity activity;

	EditReceiverTaskCallback(AddAddressActivity activity)
	{
		this.activity = activity;
	}

	public void onTaskFailed(Task task)
	{
		Toast.makeText(this.activity, "编辑收货人信息失败", Toast.LENGTH_SHORT).show();
		this.activity.hideLoading();
	}

	public void onTaskFinished(Task task)
	{
		this.activity.hideLoading();
		if(((SHttpTask) task).getStatusCode2() == 0)
		{
			Toast.makeText(this.activity, "编辑收货人信息成功", Toast.LENGTH_SHORT).show();
			this.activity.finish();
		}
		else
		{
			Toast.makeText(this.activity, "编辑收货人信息失败", Toast.LENGTH_SHORT).show();
		}
	}
}
