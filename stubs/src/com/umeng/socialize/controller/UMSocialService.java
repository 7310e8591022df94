/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens; openShare opens no
 * share panel and reports no share; a sign-in answers as cancelled and a user-info request answers
 * with no data, both on the main thread after the call returns, as the real service answers. */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareMedia(BaseShareContent content) {
	}

	public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
	}

	public void doOauthVerify(Context context, final SHARE_MEDIA platform,
			final SocializeListeners.UMAuthListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(platform);
				listener.onCancel(platform);
			}
		});
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform,
			final SocializeListeners.UMDataListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
				listener.onComplete(-1, new HashMap<String, Object>());
			}
		});
	}
}
