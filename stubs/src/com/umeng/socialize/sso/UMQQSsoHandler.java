/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; QQ's handler. */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}

	public void setTargetUrl(String targetUrl) {
	}
}
