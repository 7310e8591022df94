package com.dalmevex.art.business.auction;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

class CollectTaskCallback implements TaskListener {
	final AuctionDetailActivity activity;

	CollectTaskCallback(AuctionDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	public void onTaskFailed(Task task) {
	}

	public void onTaskFinished(Task task) {
		// Status 0 means the toggle succeeded: remindSet flips, then the reminder label follows it.
		// Integer.valueOf throws on a non-numeric status.
		if (((SHttpTask)task).getStatusCode2() == 0) {
			this.activity.remindSet = (!this.activity.remindSet);
			this.activity.updateWarnIcon(Integer.valueOf(this.activity.detail.getStatus()));
		}
	}

}
