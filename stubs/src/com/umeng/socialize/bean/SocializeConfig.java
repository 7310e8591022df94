/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; a service's platform settings. No sign-in activity is ever started, so no SSO handler
 * waits for an activity result. */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public void setSsoHandler(UMSsoHandler handler) {
	}

	/** The platforms the share panel lists. */
	public SHARE_MEDIA[] platforms = SHARE_MEDIA.values();

	public void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
	}

	public void cleanListeners() {
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
