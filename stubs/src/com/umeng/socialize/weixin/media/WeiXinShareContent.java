/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; share content for WeChat. */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
