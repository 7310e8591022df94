/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; the content
 * of a share to one platform, which no share ever sends. */
package com.umeng.socialize.media;

public class BaseShareContent {

	public void setShareContent(String shareContent) {
	}

	public void setTitle(String title) {
	}

	public void setTargetUrl(String targetUrl) {
	}

	public void setShareImage(UMImage image) {
	}

	public void setShareMedia(UMImage image) {
	}
}
