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
		// Status 0 means the toggle succeeded: the banner is redrawn, then remindSet flips.
		// Integer.valueOf throws on a non-numeric status.
		if (((SHttpTask)task).getStatusCode2() == 0) {
			this.activity.showStateBanner(Integer.valueOf(this.activity.detail.getStatus()));
			this.activity.remindSet = (!this.activity.remindSet);
		}
	}

}
