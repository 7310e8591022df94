/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; QZone's handler. */
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
	}
}
