/*
 * Handles the auction-detail logistics request. With status 0, it stores the result as
 * logisticInfo and then refreshes the settlement, status, order info, send button, receiver and
 * payment views, in that order.
 */
package com.dalmevex.art.business.account.auction;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.MyAuctionLogisticModel;

class MyAuctionDetailCallback implements TaskListener {

    final MyAuctionDetailActivity activity;

    MyAuctionDetailCallback(MyAuctionDetailActivity myauctiondetailactivity) {
        activity = myauctiondetailactivity;
    }


    /**
     * A failed task, like a nonzero status, leaves the screen and logisticInfo untouched.
     */
    @Override
    public void onTaskFailed(Task task) {
    }

    @Override
    public void onTaskFinished(Task task) {
        if (((SHttpTask) task).getStatusCode2() == 0) {
            activity.logisticInfo = (MyAuctionLogisticModel) task.getResult();
            activity.updateSettlement();
            activity.updateStatus();
            activity.showOrderInfo();
            activity.setupSendButton();
            activity.refreshReceiver();
            activity.refreshTrans();
        }
    }
}
