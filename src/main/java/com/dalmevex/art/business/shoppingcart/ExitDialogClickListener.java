/*
 * Finishes ShoppingOrderActivity when the dialog button it listens to is clicked, and uses the
 * order's item count to choose between returning a result and opening AuctionNoLogisticActivity.
 */
package com.dalmevex.art.business.shoppingcart;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalmevex.art.business.account.auction.AuctionNoLogisticActivity;

class ExitDialogClickListener implements DialogInterface.OnClickListener {

	final ShoppingOrderActivity activity;

	ExitDialogClickListener(ShoppingOrderActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

		// With two or more items the caller gets result code 999; with zero or one,
		// AuctionNoLogisticActivity opens with isOrder 2 and type 0 before finishing.
		if (activity.cartItems.size() >= 2) {
			activity.setResult(999);
			activity.finish();
		} else {
			Intent intent = new Intent(activity, AuctionNoLogisticActivity.class);
        	intent.putExtra("isOrder", 2);
        	intent.putExtra("type", 0);
        	activity.startActivity(intent);
			activity.finish();
		}
	}

}
