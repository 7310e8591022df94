/*
 * Callback interface that receives an authorization access token together with the platform it
 * came from.
 */
package com.dalmevex.lib;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方授权回调（ShareHelper.authorize），只在拿到非空 access_token 时调用
 */
public interface AuthTokenHandler {

	public void handleToken(String token, SHARE_MEDIA platform);

}
