/*
 * Click handler that forwards a tap to the combine-goods screen's confirmPay step, holding only
 * the screen reference.
 */
package com.dalmevex.art.business.account.order;

import android.view.View;

class CombineGoodsClickListener implements View.OnClickListener {
	final CombineGoodsActivity activity;

	CombineGoodsClickListener(CombineGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmPay();
	}

}
