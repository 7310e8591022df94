/*
 * Passes the currently selected cart items to the order screen as a parcelable list under
 * "orderList" and starts it for a result with request code 999.
 */
package com.dalmevex.art.business.shoppingcart;

import android.content.Intent;
import android.view.View;

import com.dalmevex.art.data.OrderCartModel;

import java.util.ArrayList;

class ConfirmClickListener implements View.OnClickListener {

    final ShopingCartNoPayActivity activity;

    ConfirmClickListener(ShopingCartNoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ShoppingOrderActivity.class);
        // The cast holds because onResume creates selectedList as an ArrayList.
        ArrayList<OrderCartModel> orderList = (ArrayList) activity.selectedList;
        intent.putParcelableArrayListExtra("orderList", orderList);
        activity.startActivityForResult(intent, 999);
    }
}
