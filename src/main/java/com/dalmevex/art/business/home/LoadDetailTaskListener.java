/*
 * Reacts to the add-to-cart request task. A zero status code marks the item as in the cart and, if
 * the loadDetail flag was set, goes straight to the shopping order for the current detail model
 * and auction id.
 */
package com.dalmevex.art.business.home;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.navigation.IntentHelper;

class LoadDetailTaskListener implements TaskListener {
    final HomeMallDetailActivity activity;
    private final boolean loadDetail;

    LoadDetailTaskListener(HomeMallDetailActivity hmda, boolean b) {
        activity = hmda;
        loadDetail = b;
    }

    @Override
    public void onTaskFailed(Task task) {
        // A failed task only restores the content view, and inCart is not changed.
        activity.showContent();
    }

    @Override
    public void onTaskFinished(Task task) {
        SHttpTask httpTask = (SHttpTask) task;
        if (httpTask.getStatusCode2() == 0) {
            activity.inCart = true;
            if (loadDetail) {
                IntentHelper.openShoppingOrder(activity, activity.detailModel, activity.auctionId);
            }
        }
    }
}
