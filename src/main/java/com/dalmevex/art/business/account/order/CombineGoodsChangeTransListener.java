/*
 * Click handler that logs the tap and asks the combine-goods screen to open its logistics chooser;
 * the screen does all the work.
 */
package com.dalmevex.art.business.account.order;

import android.util.Log;
import android.view.View;

class CombineGoodsChangeTransListener implements
		View.OnClickListener {
	final CombineGoodsActivity activity;

	CombineGoodsChangeTransListener(CombineGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Log.i("CombineGoodsActivity", "change trans info");
		activity.chooseLogistic();
	}
}
