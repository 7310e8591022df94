/*
 * Reports the result of an order-cancel request back to the order detail screen. Both outcomes
 * first hide the loading indicator. A finished task counts as success only when its second status
 * code is 0, which shows a success toast and closes the screen; otherwise the server's error
 * message goes into the failure toast.
 */
package com.dalmevex.art.business.account.order;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class CancelOrderTaskListener implements TaskListener {
	final MyOrderDetailActivity activity;

	CancelOrderTaskListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(Task t) {
		activity.hideLoading();
		System.out.println("come here");
		Toast.makeText(this.activity, "取消订单失败,请重试",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onTaskFinished(Task t) {
		activity.hideLoading();
		if (((SHttpTask) t).getStatusCode2() == 0) {
			Toast.makeText(this.activity, "取消订单成功",Toast.LENGTH_SHORT).show();
			activity.finish();
		}else{
			Toast.makeText(this.activity, "取消订单失败,"+((SHttpTask) t).getErrorMessage()+",请重试",Toast.LENGTH_SHORT).show();
		}
	}
}
