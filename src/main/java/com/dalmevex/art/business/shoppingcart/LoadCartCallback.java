/*
 * Receives one page of the cart list and merges it into the activity's shared state. Both outcomes
 * clear the activity's loading flag so the next loadCart can run. An empty or failed page shows
 * the empty image. A nonempty page is appended, optionally after clearing the list and optionally
 * followed by select-all, and it advances the page counter. Handler message 1 then refreshes the
 * adapter and ends the pull-to-refresh.
 */
package com.dalmevex.art.business.shoppingcart;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.OrderCartModel;

import java.util.List;

class LoadCartCallback implements TaskListener {

    final ShopingCartNoPayActivity activity;
    private final boolean clearBeforeLoad;
    private final boolean selectAllAfterLoad;

    LoadCartCallback(ShopingCartNoPayActivity activity, boolean clearBeforeLoad, boolean selectAllAfterLoad) {
        this.activity = activity;
        this.clearBeforeLoad = clearBeforeLoad;
        this.selectAllAfterLoad = selectAllAfterLoad;
    }

    @Override
    public void onTaskFailed(Task task) {
        activity.loading = false;
        activity.showContent();
        activity.showEmptyText(activity.getEmptyText());
    }

    @Override
    public void onTaskFinished(Task task) {
        activity.loading = false;
        activity.showContent();
        int errorCode = ((SHttpTask) task).getStatusCode2();
        if (errorCode == 0) {
            List<OrderCartModel> datas = (List<OrderCartModel>) task.getResult();
            if (datas == null || datas.size() == 0) {
                // The bare title is set only when nothing is listed yet, so an empty later page
                // keeps the count from earlier pages.
                if (activity.cartList == null || activity.cartList.size() == 0) {
                    activity.setTitleText("购物车");
                }
                activity.handler.sendEmptyMessage(1);

                activity.showEmptyImage(activity.getEmptyText());
            } else {
                if (clearBeforeLoad) {
                    activity.cartList.clear();
                }
                activity.cartList.addAll(datas);
                activity.setTitleText("购物车(" + activity.cartList.size() + ")");
                if (selectAllAfterLoad) {
                    activity.selectAll();
                }

                int total = ((SHttpTask) task).getTotal();
                // Pages hold 10 items. With page 2 and a total of 15, 2*10 >= 15 sets reachedEnd,
                // so the loading footer is removed and the adapter stops asking for more.
                activity.reachedEnd = activity.page * 10 >= total;
                if (activity.reachedEnd) {
                    activity.listView.removeFooterView(activity.footerView);
                }
                activity.page++;
                activity.handler.sendEmptyMessage(1);
            }
        } else {
            activity.handler.sendEmptyMessage(1);
            activity.showEmptyImage(activity.getEmptyText());
        }
    }
}
