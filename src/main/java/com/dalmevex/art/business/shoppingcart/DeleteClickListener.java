/*
 * Handles a row's delete button. getView binds one handler to one cart model, and a click asks the
 * activity to remove that item from the server cart, passing the item's own price.
 */
package com.dalmevex.art.business.shoppingcart;

import android.view.View;

import com.dalmevex.art.data.OrderCartModel;

class DeleteClickListener implements View.OnClickListener {

    final ShopingCartNoPayAdapter adapter;
    private final OrderCartModel model;

    DeleteClickListener(ShopingCartNoPayAdapter adapter, OrderCartModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.removeFromCart(model, model.getGoodsPrice());
    }
}
