/* Stand-in for the Umeng share and third-party sign-in SDK: no real share or sign-in happens. openShare opens a
 * plain share panel (a dialog with the content's title, link and picture, and a button for each platform of the
 * config); a tap on a platform counts as a share made there: the panel closes and the listener hears onStart and
 * onComplete(platform, 200). A sign-in answers as cancelled and a user-info request answers with no data, both
 * on the main thread after the call returns, as the real service answers. */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.HashMap;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The content the panel shows: WeChat's, which carries title, link and picture. */
	private BaseShareContent content = new BaseShareContent();

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareMedia(BaseShareContent content) {
		if (content instanceof WeiXinShareContent) {
			this.content = content;
		}
	}

	public void openShare(Activity activity, final SocializeListeners.SnsPostListener listener) {
		final Dialog panel = new Dialog(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (String line : new String[] { content.title, content.shareContent, content.targetUrl,
				content.image == null ? null : content.image.url }) {
			TextView text = new TextView(activity);
			text.setText(line == null ? "" : line);
			layout.addView(text);
		}
		for (final SHARE_MEDIA platform : config.platforms) {
			Button button = new Button(activity);
			button.setText(platform.name());
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					panel.dismiss();
					listener.onStart();
					listener.onComplete(platform, 200, new SocializeEntity());
				}
			});
			layout.addView(button);
		}
		panel.setTitle("分享");
		panel.setContentView(layout);
		panel.show();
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
