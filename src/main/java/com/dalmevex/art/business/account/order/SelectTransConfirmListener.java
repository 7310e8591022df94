/*
 * Returns the chosen delivery option and payment type to the calling screen with result code 1011,
 * then closes the selection screen. The option travels inside a Bundle under "data", the payment
 * code as "isRemain", and a summary of payment label, option name and fee as "str".
 */
package com.dalmevex.art.business.account.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalmevex.art.data.LogisticModel;

class SelectTransConfirmListener implements View.OnClickListener {
	final SelectTransActivity activity;

	SelectTransConfirmListener(SelectTransActivity activity) {
		this.activity = activity;
	}

	// 确认
	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		LogisticModel l = activity.logisticList.get(activity.selectedIndex);
		bundle.putSerializable("data", l);
		data.putExtra("data", bundle);
		data.putExtra("isRemain", activity.payType);
		String str = activity.getPayTypeName();
		data.putExtra("str", str +l.getName() + "   快递费:¥" + l.getDefaultCost());
		activity.setResult(1011, data);
		activity.finish();
	}
}
