/*
 * Handles the pay button of an unpaid order. It opens MyOrderDetailActivity with that order as a
 * Serializable in a Bundle under "data" and orderStatus 1, the same extras that ItemClickListener
 * sends.
 */
package com.dalmevex.art.business.account.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmevex.art.data.OrderModel;

class PayClickListener implements View.OnClickListener {
    final OrderNoPayAdapter adapter;
    PayClickListener(OrderNoPayAdapter orderNoPayAdapter, OrderModel orderModel){adapter = orderNoPayAdapter; model = orderModel;}
    private final OrderModel model;
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity7, MyOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        intent.putExtra("data", bundle);
        intent.putExtra("orderStatus", 1);
        adapter.activity7.startActivity(intent);

    }
}
