/*
 * Adds or removes one cart item from the activity's selectedList when its row is clicked, and
 * keeps totalPrice, the row's CheckBox (stored as the clicked view's tag) and the select-all box
 * in step. After either branch it posts message 0 to the adapter's checkHandler, which leaves the
 * row box alone and only refreshes the total.
 */
package com.dalmevex.art.business.shoppingcart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.dalmevex.art.data.OrderCartModel;

/**
 * 购物车选中事件
 *
 */
class CartItemCheckListener implements View.OnClickListener {

    private final OrderCartModel cartItem;
    final ShopingCartNoPayAdapter owner;

    CartItemCheckListener(ShopingCartNoPayAdapter owner,
                          OrderCartModel cartItem) {
        this.owner = owner;
        this.cartItem = cartItem;
    }

    @Override
    public void onClick(View arg0) {

        // Which branch runs depends only on whether the list already contains this item, so it
        // relies on OrderCartModel equality.
        if (owner.activity.selectedList.contains(cartItem)) {
            // 已选中设置为未选中
            owner.activity.selectedList.remove(cartItem);
            owner.activity.totalPrice -= cartItem.getGoodsPrice();
            ((CheckBox) arg0.getTag()).setChecked(false);
            if (owner.activity.checkAll.isChecked()) {
                owner.activity.checkAll.setChecked(false);
            }

        } else {
            // 未选中设置为选中
            if (cartItem.getStatus().equals("2")
                    || cartItem.getStatus().equals("3")) {
                // Items with status 2 or 3 are refused with a toast, and the early return skips
                // the price change and the handler message.
                Toast.makeText(owner.activity, "该商品已下架或已售罄，请删除掉已售罄商品",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            owner.activity.selectedList.add(cartItem);
            owner.activity.totalPrice += cartItem.getGoodsPrice();
            ((CheckBox) arg0.getTag()).setChecked(true);
            // Select-all is ticked only when every cart row is selected, for example 3 of 3;
            // unselecting any row in the branch above clears it.
            if (owner.activity.selectedList.size() == owner.activity.cartList
                    .size()) {
                if (!owner.activity.checkAll.isChecked()) {
                    owner.activity.checkAll.setChecked(true);
                }
            }
        }
        owner.checkHandler.sendEmptyMessage(0);
    }

}
