/*
 * Runs after a cart row is toggled: what 1 checks and what 2 unchecks the adapter's checkBox, and
 * every message then makes the activity recompute its total.
 */
package com.dalmevex.art.business.shoppingcart;

import android.os.Handler;
import android.os.Message;

/**
 * 购物车Adapter的Handler
 *
 */
class CartCheckHandler extends Handler {

	final ShopingCartNoPayAdapter owner;

	CartCheckHandler(ShopingCartNoPayAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1){
			owner.itemView.checkBox.setChecked(true);
		}else if(msg.what == 2){
			owner.itemView.checkBox.setChecked(false);
		}
		owner.activity.updateTotal();
		super.handleMessage(msg);
	}
}
