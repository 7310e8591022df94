/*
 * Receives the social SDK's authorization result and passes a non-empty access token, with its
 * platform, to the AuthTokenHandler given at construction. A missing token or a cancel is shown to
 * the user as a toast on the stored context.
 */
package com.dalmevex.lib;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;

/**
 * 处理三方授权结果（授权回调）
 */
class AuthCallbackListener implements UMAuthListener {

	private final Context context;
	private final AuthTokenHandler authHandler;

	AuthCallbackListener(AuthTokenHandler handler, Context context) {
		this.authHandler = handler;
		this.context = context;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {

	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {

	}

	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
		String token = bundle.getString("access_token");

		// TextUtils.isEmpty treats null and "" alike, so a bundle without the "access_token" key
		// takes the failure branch.
		if (!TextUtils.isEmpty(token)) {
			authHandler.handleToken(token, platform);
		} else {
			Toast.makeText(context, "失败...", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(context, "取消", Toast.LENGTH_SHORT).show();
	}
}
