package com.dalmevex.lib;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 分享与第三方授权（平台配置和分享内容同 ShareYoumeng）
 */
public class ShareHelper {

	/**
	 * Share completions counted since the last share; ShareCompleteListener reports only the first.
	 */
	static int count = 0;

	public static final UMSocialService socialService = ShareYoumeng.mController;

	/**
	 * Opens the share panel for an image with title, link and text. context must be an Activity;
	 * listener may be null.
	 */
	public static void share(Context context, String imageUrl, String title, String targetUrl, String content, ShareListener listener) {
		count = 0;
		ShareYoumeng.prepareShare(context, imageUrl, content, targetUrl, title);
		socialService.openShare((Activity) context, new ShareCompleteListener(listener));
	}

	/**
	 * 第三方平台授权，成功后把 access_token 交给 handler
	 */
	public static void authorize(Activity activity, SHARE_MEDIA platform, AuthTokenHandler handler) {
		ShareYoumeng.preparePlatform(activity, platform);
		ShareYoumeng.mControllerlogin.doOauthVerify(activity, platform, new AuthCallbackListener(handler, activity));
	}

}
