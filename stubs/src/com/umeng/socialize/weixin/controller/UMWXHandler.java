/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; WeChat's handler. */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void showCompressToast(boolean show) {
	}

	public void setToCircle(boolean toCircle) {
	}

	public void setRefreshTokenAvailable(boolean available) {
	}
}
