/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; Sina Weibo's handler. */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
