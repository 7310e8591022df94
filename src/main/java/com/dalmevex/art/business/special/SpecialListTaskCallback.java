/*
 * Applies an auction list task result to SpecialListActivity. A success replaces or appends to
 * auctions depending on the page. A failure shows an error text and makes the empty container a
 * retry button. Both paths close the pull indicators and clear loading.
 */
package com.dalmevex.art.business.special;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;

import java.util.List;

class SpecialListTaskCallback
    implements TaskListener
{

    final SpecialListActivity activity;

    SpecialListTaskCallback(SpecialListActivity specialListactivity)
    {
        activity = specialListactivity;
    }

    @Override
    public void onTaskFailed(Task task)
    {
        activity.showContent();
        activity.showEmptyText("\u51FA\u9519\u4E86\uFF0C\u70B9\u51FB\u5C4F\u5E55\u91CD\u65B0\u52A0\u8F7D");
        activity.refreshView.onPullDownRefreshComplete();
        activity.refreshView.onPullUpRefreshComplete();
        activity.loading = false;
        // The retry listener reaches the activity through this callback's activity field.
        activity.emptyContainer.setOnClickListener(new SpecialListRetryListener(this));
    }

    @Override
    public void onTaskFinished(Task task)
    {
        activity.refreshView.onPullDownRefreshComplete();
        activity.refreshView.onPullUpRefreshComplete();
        activity.showContent();
        // Page 1 replaces the auction list; later pages append to it.
        if (activity.page == 1)
            activity.auctions.clear();
        List list = (List)task.getResult();
        activity.auctions.addAll(list);
        // An empty page, e.g. page 3 returning no items, turns off further paging without
        // redrawing.
        if (list != null && list.size() > 0 && activity.auctions != null && activity.auctions.size() > 0)
            activity.adapter.notifyDataSetChanged();
        else
        if (list != null && list.size() == 0)
            activity.refreshView.setHasMoreData(false);
        else
            activity.showEmptyText("\u62B1\u6B49,\u6CA1\u6709\u627E\u5230\u7B26\u5408\u6761\u4EF6\u7684\u62CD\u54C1");
        activity.loading = false;
    }
}
