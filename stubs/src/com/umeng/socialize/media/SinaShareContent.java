/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; share content for one platform. */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
