/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; a platform's sign-in handler.
 * Adding it registers nothing, and it has no sign-in result to handle. */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

	public void addToSocialSDK() {
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
