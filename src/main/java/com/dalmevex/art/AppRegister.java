/*
 * Broadcast receiver that, for any broadcast it receives, creates an IWXAPI for the given context
 * and registers the app ID with it.
 */
package com.dalmevex.art;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("YOUR_WX_REGISTER_APP_ID");
	}
}
