/*
 * Dispatches auction detail screen updates by message code. Code 7 is a countdown tick: it redraws
 * the time text and posts itself again a second later until the start or end time, chosen by
 * auctionType, is reported expired, then posts code 8 after 100 ms. Code 8 reloads the detail and
 * bid list, code 3 shows a toast and reloads the user's quota and bids, and code 0 refreshes the
 * price views, bid price and bid button.
 */
package com.dalmevex.art.business.auction;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.data.UserInfoModel;

class DetailHandler extends Handler {

    final AuctionDetailActivity activity;

    DetailHandler(AuctionDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        Message startMsg;
        switch (msg.what) {
            case 0:
                this.activity.refreshPriceViews();
                this.activity.noop();
                    /*更新报价按钮价格*/
                this.activity.refreshBidPrice();
                this.activity.updateBidButton();
                break;
            case 3:
                Toast.makeText(this.activity, "您已出局", Toast.LENGTH_LONG).show();
                this.activity.loadUserQuota();
                this.activity.priceView.loadPrices();
                break;
            // Reloads the detail with false and the bid list; the win check runs only for a
            // logged-in user.
            case 8:
                this.activity.loadDetail(false);
                this.activity.priceView.loadPrices();
                if (UserInfoModel.getInstance().isLogin()) {
                    this.activity.checkBiddingWin(true);
                }
                break;
            case 7:
                this.activity.refreshTimeText();
                // auctionType 1 counts down to getStartAt and type 2 to getEndAt; any other type
                // posts nothing, so the ticks stop.
                if (this.activity.auctionType == 1){
                    if (!CommonUtils.isExpired(this.activity.detail.getStartAt())) {
                        startMsg = new Message();
                        startMsg.what = 7;
                        this.activity.messageHandler.sendMessageDelayed(startMsg, 1000);
                    } else {
                        // Once expired, a single code 8 message is posted and no further tick,
                        // which ends this countdown.
                        startMsg = new Message();
                        startMsg.what = 8;
                        this.activity.messageHandler.sendMessageDelayed(startMsg, 100);
                    }
                }else if (this.activity.auctionType == 2){
                    if (!CommonUtils.isExpired(this.activity.detail.getEndAt())) {
                        startMsg = new Message();
                        startMsg.what = 7;
                        this.activity.messageHandler.sendMessageDelayed(startMsg, 1000);
                    } else {
                        startMsg = new Message();
                        startMsg.what = 8;
                        this.activity.messageHandler.sendMessageDelayed(startMsg, 100);
                    }
                }
                break;
            default:
                break;
        }
    }

}
