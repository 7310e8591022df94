/*
 * Opens MyOrderDetailActivity with the OrderModel captured when the listener was built. The model
 * is wrapped as a Serializable in a Bundle under "data", and that Bundle is added to the intent
 * under "data", with an orderStatus of 4.
 */
package com.dalmevex.art.business.account.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmevex.art.business.account.order.MyOrderDetailActivity;
import com.dalmevex.art.data.OrderModel;

class ReadyToOrderDetailListener implements View.OnClickListener {
    final ReadyToAdapter adapter;
    private final OrderModel orderModel;

    ReadyToOrderDetailListener(ReadyToAdapter adapter, OrderModel orderModel) {
        this.adapter = adapter;
        this.orderModel = orderModel;
    }

    public void onClick(View view)
    {
        OrderModel orderModel2 = (OrderModel) view.getTag();
        Intent intent = new Intent(adapter.activity5, MyOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // The order sent is the constructor's; ReadyToAdapter builds this listener with the same
        // model it tags on the view.
        bundle.putSerializable("data", orderModel);
        intent.putExtra("data", bundle);
        intent.putExtra("orderStatus", 4);
        adapter.activity5.startActivity(intent);
    }
}
