/*
 * Opens MyOrderDetailActivity for one unpaid order when its row area is clicked. It passes the
 * order as a Serializable in a Bundle under "data", with orderStatus 1, started from the adapter's
 * activity.
 */
package com.dalmevex.art.business.account.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmevex.art.data.OrderModel;

class ItemClickListener implements View.OnClickListener {
    final OrderNoPayAdapter adapter;
    ItemClickListener(OrderNoPayAdapter orderNoPayAdapter, OrderModel model){adapter = orderNoPayAdapter; orderModel = model;}
    private final OrderModel orderModel;
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity7, MyOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",orderModel);
        intent.putExtra("data", bundle);
        intent.putExtra("orderStatus", 1);
        adapter.activity7.startActivity(intent);
    }
}
