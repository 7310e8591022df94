/*
 * Toggles whole-cart selection when the select-all row is tapped: if the box is checked, every
 * selection is cleared and the total zeroed, otherwise the activity's selectAll picks every item.
 */
package com.dalmevex.art.business.shoppingcart;

import android.view.View;

class CheckAllClickListener implements View.OnClickListener {
    final ShopingCartNoPayActivity activity;

    CheckAllClickListener(ShopingCartNoPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkAll.isChecked()) {
            activity.selectedList.clear();
            activity.totalPrice = 0;
            activity.adapter.notifyDataSetChanged();
            activity.updateTotal();
            activity.checkAll.setChecked(false);
        } else {
            activity.selectAll();
        }
    }
}
