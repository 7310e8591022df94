/*
 * Applies a finished server-side delete of one cart item to the activity's local state. Only a
 * status code of 0 counts as success. A failed task only restores the content view, and a nonzero
 * status changes nothing.
 */
package com.dalmevex.art.business.shoppingcart;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.OrderCartModel;

class DeleteCartCallback implements TaskListener {

    final ShopingCartNoPayActivity activity;
    private final OrderCartModel model;


    DeleteCartCallback(ShopingCartNoPayActivity activity, OrderCartModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onTaskFailed(Task task) {
        activity.showContent();
    }

    @Override
    public void onTaskFinished(Task task) {
        int errorCode = ((SHttpTask) task).getStatusCode2();
        if (errorCode == 0) {
            // A selected item also leaves the selection and its price comes off the running total.
            // Select-all is unchecked because the remaining set may no longer be complete. Its
            // goods id is recorded for the result returned on exit.
            if (activity.selectedList.contains(model)) {
                activity.removedIds.add(model.getGoodsId());
                activity.cartList.remove(model);
                activity.selectedList.remove(model);
                activity.totalPrice -= model.getGoodsPrice();
                activity.updateTotal();
                activity.checkAll.setChecked(false);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.cartList.remove(model);
                activity.adapter.notifyDataSetChanged();
            }
            activity.setTitleText("购物车(" + activity.cartList.size() + ")");
        }
    }
}
