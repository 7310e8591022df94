/*
 * Handles the address-type request for SelectAddressTypeActivity, and both outcomes show the
 * content. A failed task or a non-zero status shows an error message and makes the empty container
 * clickable to load again.
 */
package com.dalmevex.art.business.account.order;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;

import java.util.List;

class AddressTypeTaskCallback implements TaskListener {
    final SelectAddressTypeActivity activity;

    AddressTypeTaskCallback(SelectAddressTypeActivity selectAddressTypeActivity) {
        activity = selectAddressTypeActivity;
    }

    @Override
    public void onTaskFailed(Task task) {
        activity.showEmptyText("获取数据失败,请重试");
        activity.showContent();
        activity.emptyContainer.setOnClickListener(new AddressTypeFailRetryListener(this));
    }

    @Override
    public void onTaskFinished(Task task) {
        activity.showContent();
        if (((SHttpTask) task).getStatusCode2() == 0) {
            // A status of 0 appends the result to whatever addressList already holds, then
            // refreshes the adapter so the new rows appear.
            activity.addressList.addAll((List) ((SHttpTask) task).getResult());
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showEmptyText("获取数据失败,请重试");
            activity.emptyContainer.setOnClickListener(new AddressTypeReloadListener(this));
        }
    }
}
