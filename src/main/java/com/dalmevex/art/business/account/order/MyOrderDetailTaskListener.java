/*
 * Applies the order-detail request's outcome to the order detail screen. Every outcome first calls
 * showContent. With status code 0 the result becomes the screen's order and each section is
 * refreshed in turn; a failed task or a non-zero status shows a retry message instead.
 */
package com.dalmevex.art.business.account.order;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.OrderModel;

class MyOrderDetailTaskListener implements TaskListener {
	final MyOrderDetailActivity activity;

	MyOrderDetailTaskListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(Task t) {
		activity.showContent();
		activity.showEmptyText("获取订单信息失败,点击屏幕重试");
		// setOnClickListener replaces any earlier handler, so repeated failures still leave a
		// single reload action on the empty area.
		activity.emptyContainer.setOnClickListener(new MyOrderDetailReloadListener(this));
		return;
	}

	@Override
	public void onTaskFinished(Task t) {
		activity.showContent();
		SHttpTask task = (SHttpTask) t;
		if (task.getStatusCode2() == 0) {
			activity.order = (OrderModel) t.getResult();
			activity.refreshStatus();
			activity.refreshReceiverSection();
			activity.refreshTransSection();
			activity.refreshPackages();
			activity.refreshBottomBar();
			activity.refreshPriceTexts();
		} else {
			activity.showEmptyText("获取订单信息失败,点击屏幕重试");
			activity.emptyContainer.setOnClickListener(new MyOrderDetailRetryListener(this));
		}
	}
}
