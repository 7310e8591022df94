/*
 * Click handler that logs the tap and hands it to the combine-goods screen's address chooser; it
 * keeps no state besides the screen reference.
 */
package com.dalmevex.art.business.account.order;

import android.util.Log;
import android.view.View;

// 编辑收货人信息
class CombineGoodsChangeReceiverListener implements
		View.OnClickListener {
	final CombineGoodsActivity activity;
	
	CombineGoodsChangeReceiverListener(CombineGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Log.i("CombineGoodsActivity", "changeReceiverMsg");
		activity.chooseAddress();
	}
}
