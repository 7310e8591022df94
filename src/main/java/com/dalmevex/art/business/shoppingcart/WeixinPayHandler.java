/*
 * Every message posted here, whatever its what value, registers the app with the activity's wxApi
 * and then sends payReq, so payReq must be filled before posting.
 */
package com.dalmevex.art.business.shoppingcart;

import android.os.Handler;
import android.os.Message;

import com.dalmevex.art.core.util.Logger2;

class WeixinPayHandler extends Handler {

	final ShoppingOrderActivity activity;

	WeixinPayHandler (ShoppingOrderActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {

		Logger2.log("开启微信支付");
		activity.wxApi.registerApp("YOUR_WEIXIN_APP_ID");
		activity.wxApi.sendReq(activity.payReq);
	}
}
