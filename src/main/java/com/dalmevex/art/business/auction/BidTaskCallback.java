/*
 * Handles the result of a bid request; the loading indicator is hidden first in every outcome. Bid
 * code 0 copies the new price, quota and bid count into the activity, broadcasts the auction
 * state, sends message 0 and shows a toast. Codes 3, 4, 5 and 9 each get their own failure
 * message, and any other code a generic one. A null result only hides the loading indicator.
 */
package com.dalmevex.art.business.auction;

import android.widget.Toast;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.BidResult;

class BidTaskCallback implements TaskListener {
	final AuctionDetailActivity activity;

	BidTaskCallback(AuctionDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	public void onTaskFailed(Task task) {
		this.activity.hideLoading();
		this.activity.showAlert("提示", "出价失败，请稍候重试");
	}

	public void onTaskFinished(Task task) {
		this.activity.hideLoading();
		BidResult result = (BidResult) task.getResult();
		if (result != null) {
			if (result.getBidCode() == 0) {
				this.activity.currentPrice = result.getAuctionImmediate().getCurrentPrice();
				this.activity.quotaLimit = result.getQuota();
				this.activity.auctionTimes = result.getAuctionImmediate().getAuctionTimes();

				this.activity.broadcastAuction(
						result.getProxyPrice() + "", result.getBidStatus(),
						result.getBidStatus().equals("OUT") ? null : (result
								.getAuctionImmediate().getBidUserId() + ""),
						result.getAuctionImmediate().getAuctionPriceList());

				this.activity.messageHandler.sendEmptyMessage(0);

				if (result.getBidStatus().equals("OUT")) {
					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast.makeText(this.activity.getApplicationContext(),
							"您已出局", 0).show();
				} else {
					Toast.makeText(this.activity.getApplicationContext(),
							"出价成功", 0).show();
				}

			} else if (result.getBidCode() == 3) {
				this.activity.showAlert("提示", "出价失败，您的额度不足");
			} else if (result.getBidCode() == 4) {
				this.activity.showAlert("提示", "出价失败，拍品已结标");
			} else if (result.getBidCode() == 5) {
				this.activity.showAlert("提示", "出价失败，拍品已撤拍");
			} else if (result.getBidCode() == 9) {
				// Code 9 uses a dialog with a confirm button rather than the alert used by the
				// other codes.
				this.activity.showDialog("提示", "出价失败，出价不符合加价规则,请重试",
						"确定");
			} else {
				this.activity.showAlert("提示", "出价失败，请重试");
			}
		}
	}

}
