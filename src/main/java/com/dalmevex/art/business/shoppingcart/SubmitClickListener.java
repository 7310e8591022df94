/*
 * On a click, records an analytics event named by the umeng_onclick_10 string resource, then asks
 * ShoppingOrderActivity to submit the order.
 */
package com.dalmevex.art.business.shoppingcart;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;

class SubmitClickListener implements View.OnClickListener {

	final ShoppingOrderActivity activity;

	SubmitClickListener(ShoppingOrderActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		MobclickAgent.onEvent(activity, activity.getResources().getString(R.string.umeng_onclick_10));
		// 下订单
		activity.submitOrder();
	}

}
