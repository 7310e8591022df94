/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; the platforms the app names. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
