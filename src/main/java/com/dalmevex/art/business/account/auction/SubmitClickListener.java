/*
 * Click handler that forwards any click to its FillOrderActivity's submitOrder, where the order is
 * validated and placed.
 */
package com.dalmevex.art.business.account.auction;

import android.view.View;

class SubmitClickListener implements android.view.View.OnClickListener {

	final FillOrderActivity activity;
	
	SubmitClickListener(FillOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.submitOrder();
	}

}
