/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; an image to share, by URL. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	public final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}
}
