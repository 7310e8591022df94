/*
 * Applies the result of an auction detail load to the detail screen. On failure it ends any
 * pull-to-refresh, shows a retry text and makes the empty area call loadDetail(true). On success
 * it copies price, bid count, quota, status and proxy price from the model into activity fields,
 * then calls showDetail and handleBidStatus. It then picks the bid layout or the tool layout from
 * the status and end time, and posts message 7 or 5 to the activity's handler.
 */
package com.dalmevex.art.business.auction;

import android.os.Message;
import android.view.View;

import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.AuctionDetailModel;

class AuctionDetailTaskCallback implements TaskListener {
	final AuctionDetailActivity activity;

	AuctionDetailTaskCallback(AuctionDetailActivity activity) {
		this.activity = activity;
	}

	public void onTaskFailed(Task task) {
		this.activity.showContent();
		if (this.activity.refreshLayout != null) {
			// Scrolling back to the top happens only when the refresh layout exists, since both
			// steps sit inside the same null check.
			this.activity.refreshLayout.refreshFinish(0);
			this.activity.scrollView.scrollTo(0, 0);
		}
		this.activity.showEmptyText("网络不给力，点击屏幕重新加载");

		this.activity.emptyContainer.setOnClickListener(new RetryClickListener2(this));
	}

	public void onTaskFinished(Task task) {
		this.activity.showContent();
		if (this.activity.refreshLayout != null) {
			this.activity.refreshLayout.refreshFinish(0);
			this.activity.scrollView.scrollTo(0, 0);
			this.activity.scrollView.setFocusable(false);
		}
		AuctionDetailModel model = (AuctionDetailModel) task.getResult();

		if (model != null) {
			this.activity.loadedPrice = model.getCurrentPrice();
			this.activity.currentPrice = model.getCurrentPrice();
			// Any nonzero collect status turns autoBidEnabled on.
			this.activity.autoBidEnabled = (model.getUserCollectStatus() != 0);
			this.activity.auctionTimes = model.getAuctionPriceCount();
			this.activity.quotaLimit = model.getUserQuota();
			// Integer.parseInt throws NumberFormatException on a non-numeric status, and nothing
			// in this method catches it.
			this.activity.auctionType = Integer.parseInt(model.getStatus());
			this.activity.proxyMaxPrice = model.getProxyPrice();

			this.activity.showDetail(model);
			this.activity.handleBidStatus(model.getBidStatus(), false, model.getProxyPrice());

			// Example: status 2 whose end time has not passed shows the bid layout. Status 2 after
			// its end, or any other status, shows the tool layout and sends message 5.
			if ((this.activity.auctionType == 2)
					&& (!CommonUtils.isExpired(model.getEndAt()))) {
				this.activity.bidLayout.setVisibility(View.VISIBLE);
				this.activity.toolLayout.setVisibility(View.GONE);

				// Remind value 0 sets remindSet true and 1 sets it false; any other value leaves
				// remindSet as it was.
				if (model.getIsAuctionRemind() == 0) {
					this.activity.remindSet = true;
				} else if (model.getIsAuctionRemind() == 1) {
					this.activity.remindSet = false;
				}
				this.activity.updateWarnIcon(this.activity.auctionType);

				Message handlerMsg = new Message();
				handlerMsg.what = 7;
				// Message 7 reaches the handler one second later, not at once.
				this.activity.messageHandler.sendMessageDelayed(handlerMsg, 1000L);
			} else {
				this.activity.toolLayout.setVisibility(View.VISIBLE);
				this.activity.bidLayout.setVisibility(View.GONE);
				this.activity.messageHandler.sendEmptyMessage(5);
			}

			// Status 1 before its start time also gets the reminder label and a delayed message 7. The end
			// layout set above stays visible.
			if ((this.activity.auctionType == 1)
					&& (!CommonUtils.isExpired(model.getStartAt()))) {
				if (model.getIsAuctionRemind() == 0) {
					this.activity.remindSet = true;
				} else if (model.getIsAuctionRemind() == 1) {
					this.activity.remindSet = false;
				}
				this.activity.updateWarnIcon(this.activity.auctionType);

				Message handlerMsg = new Message();
				handlerMsg.what = 7;
				this.activity.messageHandler.sendMessageDelayed(handlerMsg, 1000L);
			}
		} else {
			// A null model leaves the layouts and activity fields untouched and only shows the
			// no-detail text.
			this.activity.showEmptyText("暂无拍品详情");
		}
	}

}
