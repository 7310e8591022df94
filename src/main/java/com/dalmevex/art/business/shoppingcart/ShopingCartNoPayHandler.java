/*
 * Runs list updates on the main thread. Message 1 refreshes the adapter and ends the
 * pull-to-refresh. Message 2 clears the selection and total, resets to page 1 and reloads,
 * replacing the list once the new page arrives.
 */
package com.dalmevex.art.business.shoppingcart;

import android.os.Handler;
import android.os.Message;

class ShopingCartNoPayHandler extends Handler {

    final ShopingCartNoPayActivity activity;

    ShopingCartNoPayHandler(ShopingCartNoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                break;
            case 2:
                activity.page = 1;
                activity.selectedList.clear();
                activity.totalPrice = 0;
                activity.updateTotal();
                activity.loadCart(false, true);
                break;
            default:
                break;
        }
    }
}
