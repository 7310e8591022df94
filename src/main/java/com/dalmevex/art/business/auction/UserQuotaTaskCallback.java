/*
 * Applies a fetched user quota to the detail screen: it shows the content, stores the bidding
 * amount as quotaLimit and sends message 0 to the activity's handler. A failed request or a null
 * result leaves the quota unchanged.
 */
package com.dalmevex.art.business.auction;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.UserQuotaModel;

class UserQuotaTaskCallback implements TaskListener {
	final AuctionDetailActivity activity;

	UserQuotaTaskCallback(AuctionDetailActivity activity) {
		this.activity = activity;
	}

	public void onTaskFailed(Task task) {
	}

	public void onTaskFinished(Task task) {
		this.activity.showContent();
		UserQuotaModel quotaModel = (UserQuotaModel) task.getResult();
		if (quotaModel != null) {
			this.activity.quotaLimit = quotaModel.getBiddingAmount();

			this.activity.messageHandler.sendEmptyMessage(0);
		}
	}

}
