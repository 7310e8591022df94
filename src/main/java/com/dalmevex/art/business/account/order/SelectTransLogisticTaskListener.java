/*
 * Handles the delivery-options request for the selection screen. On status code 0 it appends the
 * options to the list shared with the adapter, points selectedIndex at the option matching the
 * caller's earlier choice, and redraws. A failed task or a non-zero status shows an error with a
 * tap-to-reload handler.
 */
package com.dalmevex.art.business.account.order;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.LogisticModel;

import java.util.List;

class SelectTransLogisticTaskListener implements TaskListener {
	final SelectTransActivity activity;

	SelectTransLogisticTaskListener(SelectTransActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskFailed(Task t) {
		this.activity.showContent();
		this.activity.showEmptyText("获取配送方式失败,请重试");
		this.activity.emptyContainer.setOnClickListener(new SelectTransReloadListener(this));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskFinished(Task t) {
		activity.showContent();
		if (((SHttpTask) t).getStatusCode2() == 0) {
			activity.logisticList
					.addAll((List<LogisticModel>) ((SHttpTask) t).getResult());
			// The loop stops at the first option whose id matches, for example index 2 when that
			// option is third in the list. If none matches, selectedIndex keeps its current value,
			// which is 0 on the first load.
			if (activity.selected != null && activity.logisticList.size() > 0) {// 设置之前的选项
				int i = 0;
				for (LogisticModel l : activity.logisticList) {
					if (l.getId() == activity.selected.getId()) {
						activity.selectedIndex = i;
						break;
					}
					i++;
				}
			}
			activity.adapter.notifyDataSetChanged();
			return;

		} else {
			this.activity.showEmptyText("获取配送方式失败,请重试");
			this.activity.emptyContainer.setOnClickListener(new SelectTransRetryListener(this));
		}
	}
}
