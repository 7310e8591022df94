/*
 * Receives the non-empty access token and its platform after login.
 */
package com.dalmevex.lib;

import com.umeng.socialize.bean.SHARE_MEDIA;

//第三方登录回调接口
public interface LoginYouMengTokenDemo{
	public void LoginToken(String Token ,SHARE_MEDIA platform);
}
