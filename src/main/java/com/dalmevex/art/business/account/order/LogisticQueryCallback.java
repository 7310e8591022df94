/*
 * Handles the logistics query for QueryLogisticActivity, and loading is hidden in every case.
 * Status 0 with a non-null result replaces the activity's logistics list and attaches a new
 * LogisticInfoAdapter over it. A failed task, a non-zero status or a null result shows a
 * no-logistics message.
 */
package com.dalmevex.art.business.account.order;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

import java.util.List;

class LogisticQueryCallback implements TaskListener {
    final QueryLogisticActivity activity;

    LogisticQueryCallback(QueryLogisticActivity queryLogisticActivity) {
        activity = queryLogisticActivity;
    }

    @Override
    public void onTaskFailed(Task task) {
        activity.showEmptyText("暂无物流信息");
        activity.hideLoading();
    }

    @Override
    public void onTaskFinished(Task task) {
        activity.hideLoading();
        if (((SHttpTask) task).getStatusCode2() == 0 && task.getResult() != null) {
            activity.logistics = (List) ((SHttpTask) task).getResult();
            LogisticInfoAdapter adapter = new LogisticInfoAdapter(activity, activity, activity.logistics);
            activity.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            activity.showEmptyText("暂无物流信息");
        }
    }
}
