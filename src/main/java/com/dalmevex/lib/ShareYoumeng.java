/*
 * Wraps the Umeng social SDK for sharing to WeChat, WeChat Moments, QQ, QZone and Sina Weibo, and
 * for third-party login. shareContentImageUrl calls prepareShare, which registers the platform
 * handlers and sets one content object per platform on the shared mController. It then opens the
 * share panel and reports progress to a ShareStateListen. login goes through preparePlatform to
 * register the chosen platform's handler on mControllerlogin, then runs authorization and passes
 * the access token to a LoginYouMengTokenDemo. Several calls cast the Context to Activity, so
 * callers must pass an Activity.
 */
package com.dalmevex.lib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.DoubanShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.Map;

public class ShareYoumeng {

	public static final String DESCRIPTOR = "com.umeng.share";
	public static final String DESCRLOGIN = "com.umeng.login";
	private  static ShareYoumeng mShareYoumeng;
	
	//添加微信平台 appId appSecret
	private static String WXAPPID = "YOUR_WX_APP_ID";
	private static String WXAPPSECRET = "YOUR_WX_APP_SECRET";
	
	//添加QQ,QZone平台 QQ_appId QQ_appSecret
	private static String QQAPPID = "YOUR_QQ_APP_ID";
	private static String QQAPPSECRET = "YOUR_QQ_APP_SECRET";
	/**
	 * Created when the class loads and shared by every share call, so settings from one call stay
	 * until the next prepareShare sets them again.
	 */
	public static final UMSocialService mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);
	
	//登陆之后的数据加载等操作
	public static ProgressDialog progressDialog = null;
	public static final UMSocialService mControllerlogin = UMServiceFactory.getUMSocialService(DESCRLOGIN);
	/**
	 * Creates the single instance on the first call and returns it afterwards; the static helpers
	 * need it to reach the private platform methods.
	 */
	public static ShareYoumeng newInstance(){
		if(mShareYoumeng == null) mShareYoumeng = new ShareYoumeng();
		return mShareYoumeng;
	}
	
	//-------分享相关----------
	/**分享包含图片的多平台共享**/
	private static int count = 0;
	/**
	 * The context must be an Activity, because openShare and the QQ handlers cast it.
	 * shareStateListen must not be null, since both callbacks call it without a check.
	 * prepareShare runs first so that all content and platforms are set before the panel opens.
	 */
	public static void shareContentImageUrl(final Context context, String ImageUrl,String Content,String targetUrl,final String title,final ShareStateListen shareStateListen){
		//分享与回调接口的事物回调机制
		count = 0;
		prepareShare(context, ImageUrl, Content, targetUrl, title);
   
        mController.openShare((Activity) context, new SocializeListeners.SnsPostListener() {
			
			@Override
			public void onStart() {
                count ++;
                if(count ==1)
                	shareStateListen.shareStart();
			}
			
			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				// Called on each completion without checking eCode or platform.
				shareStateListen.shareSucess();
			}
		});
	}
	
	/**
	 * Registers the platforms and sets the share content of every platform on mController.
	 */
	static void prepareShare(Context context, String ImageUrl,String Content,String targetUrl,final String title){
		// Makes sure mShareYoumeng exists before its instance methods are called below; without
		// this the first share would throw a NullPointerException.
		newInstance();
		mShareYoumeng.addWXPlatform(context);
		mShareYoumeng.addQQQZonePlatform(context, targetUrl);

		// 设置新浪SSO handler
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		//图文分享
		UMImage urlImage = new UMImage(context, ImageUrl);
		mShareYoumeng.shareToQZone(context, urlImage, Content, targetUrl, title);
		mShareYoumeng.shareToWX(context, urlImage, Content, targetUrl, title);
		mShareYoumeng.shareToWXCircle(context, urlImage, Content, targetUrl, title);
		mShareYoumeng.shareToQQ(context, urlImage, Content, targetUrl, title);
		mShareYoumeng.shareToSina(context, urlImage, Content, targetUrl, title);
        // Limits the share panel to these five platforms; this runs after all content has been
        // set.
        mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,SHARE_MEDIA.SINA);//只列出一些平台
	}
	
	/**
	 * Each shareTo method builds one platform-specific content subclass from the same arguments
	 * and hands it to mController.
	 */
	private void shareToWX(Context context, UMImage ImageUrl, String Content,String targetUrl,final String title){
		// 微信图文分享必须设置一个url
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(Content);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setShareMedia(ImageUrl);
		mController.setShareMedia(weixinContent);
	}
	private void shareToWXCircle(Context context, UMImage urlImage, String content,String targetUrl,String title){
		CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        circleMedia.setTargetUrl(targetUrl);       
        circleMedia.setShareMedia(urlImage);
        mController.setShareMedia(circleMedia);
	}
	
	private void shareToQQ(Context context, UMImage urlImage, String content,String targetUrl,String title){
		// 图文分享QQ
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(title);
		qqShareContent.setShareImage(urlImage);
		qqShareContent.setTargetUrl(targetUrl);
		mController.setShareMedia(qqShareContent);
	}
	private void shareToQZone(Context context, UMImage urlImage, String content,String targetUrl,String title){
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(content);
	    qzone.setTargetUrl("");
	    qzone.setTitle(content);
	    qzone.setShareImage(urlImage);	    
	    mController.setShareMedia(qzone);
	}
	/**
	 * Title, a newline, content and targetUrl are joined into one text, with nothing between
	 * content and URL: title "A", content "B" and URL "u" give "A\nBu".
	 */
	private void shareToSina(Context context, UMImage urlImage, String content,String targetUrl,String title){
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareContent(title+"\n"+content+targetUrl);
		sinaContent.setShareImage(urlImage);
		mController.setShareMedia(sinaContent);
	}
	private void shareToDouban(Context context, UMImage urlImage, String content,String targetUrl,String title){
		DoubanShareContent diubanContent = new DoubanShareContent();
		diubanContent.setShareContent(title+"\n"+content+targetUrl);
		diubanContent.setShareImage(urlImage);
		mController.setShareMedia(diubanContent);
	}
	
	/**
	 * Registers two WeChat handlers with the same app id and secret: the first for chat sharing,
	 * the second for Moments through setToCircle(true). Compression toasts are turned off on both.
	 */
	private void addWXPlatform(Context context){
		//支持微信好友
		UMWXHandler wxHandler = new UMWXHandler(context, WXAPPID, WXAPPSECRET);
		wxHandler.showCompressToast(false);
		wxHandler.addToSocialSDK();
		
		//支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(context,WXAPPID,WXAPPSECRET);
		wxCircleHandler.showCompressToast(false);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	
	}
	
	/**
	 * Casts context to Activity, so any other context throws ClassCastException. Only the QQ
	 * handler gets targetUrl; the QZone handler is added without one.
	 */
	private void addQQQZonePlatform(Context context,String targetUrl){
		        // 添加QQ平台，并设置QQ分享内容的target url
		        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity)context, QQAPPID, QQAPPSECRET);
		        qqSsoHandler.setTargetUrl(targetUrl);
		        qqSsoHandler.addToSocialSDK();

		        // 添加QZone平台
		        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler((Activity)context, QQAPPID,QQAPPSECRET);
		        qZoneSsoHandler.addToSocialSDK();
		        
	}
	//------------------------
	
	//登陆相关的
	/**  
	 * 第三方平台授权登录，成功后通过回调返回access_token
	 */
	public static void login(final Context context ,SHARE_MEDIA platform,final LoginYouMengTokenDemo loginYouMengTokenDemo) {
		// Registers the handler for the chosen platform before authorization starts. Platforms
		// other than SINA, WEIXIN and QQ get no handler here.
		preparePlatform(context, platform);
		// onStart is empty. An authorization error shows a failure toast and calls no
		// callback.
		mControllerlogin.doOauthVerify(context, platform, new SocializeListeners.UMAuthListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {

					}

					@Override
					public void onError(SocializeException e,
							SHARE_MEDIA platform) {
						Toast.makeText(context, "失败...", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onComplete(Bundle value, SHARE_MEDIA platform) {
						// The callback runs only when the bundle holds a non-empty access_token;
						// if it is missing or empty, the failure toast shows instead.
						String uid = value.getString("access_token");
						if (!TextUtils.isEmpty(uid)) {
							loginYouMengTokenDemo.LoginToken(uid, platform);
						} else {
							Toast.makeText(context, "失败...", Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						// Cancelling shows a short toast and calls no callback.
						Toast.makeText(context, "取消", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Adds the sign-in handler of the platform before authorization.
	 */
	static void preparePlatform(Context context, SHARE_MEDIA platform) {
		// Each call builds and adds a new handler for the platform. For WEIXIN, refresh-token use
		// is switched off after the handler is added.
		if (platform == SHARE_MEDIA.SINA) {
			mControllerlogin.getConfig().setSsoHandler(new SinaSsoHandler());
		}else if(platform == SHARE_MEDIA.WEIXIN){
			UMWXHandler wxHandler = new UMWXHandler(context, WXAPPID, WXAPPSECRET);
			wxHandler.addToSocialSDK();
			// 注意：在微信授权的时候，必须传递appSecret
			wxHandler.setRefreshTokenAvailable(false);
		}else if(platform == SHARE_MEDIA.QQ){
			// QQ needs an Activity, and the cast throws ClassCastException for any other context.
			UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity)context, QQAPPID, QQAPPSECRET);
			qqSsoHandler.addToSocialSDK();
		}
	}

	/*
	 * 获取授权平台数据 在授权结束后，开发者可通过该方法获取第三方平台的用户信息 
	 * 其中获取到的数据包含用户ID（usid），昵称（screen_name）
	 * ，用户头像（profile_image_url）等。此接口为异步接口，所以您需要在DataListener的onComplete
	 * 回调方法内完成获取成功的相关操作。 同时该方法需要在授权后调用。
	 */
	private static void getUserInfo(String uid,final Context context ,SHARE_MEDIA platform) {
		mControllerlogin.getPlatformInfo(context, platform, new SocializeListeners.UMDataListener() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onComplete(int status, Map<String, Object> info) {
				try {
					if (progressDialog != null
							&& progressDialog.isShowing()
							&& !((Activity) context).isFinishing())
						progressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
}
