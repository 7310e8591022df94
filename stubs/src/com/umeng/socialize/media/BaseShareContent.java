/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; the content
 * of a share to one platform, which the stand-in's share panel shows and no share ever sends. */
package com.umeng.socialize.media;

public class BaseShareContent {

	public String shareContent;
	public String title;
	public String targetUrl;
	public UMImage image;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareImage(UMImage image) {
		this.image = image;
	}

	public void setShareMedia(UMImage image) {
		this.image = image;
	}
}
