/* Stand-in for the Umeng push SDK: what a tap on a pushed notification does, chosen by the
 * message's after_open (go_app, go_url, go_activity, go_custom). */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	public void handleMessage(Context context, UMessage msg) {
		UTrack.getInstance(context).trackMsgClick(msg);
		if (UMessage.AFTER_OPEN_GO_URL.equals(msg.after_open)) {
			openUrl(context, msg);
		} else if (UMessage.AFTER_OPEN_GO_ACTIVITY.equals(msg.after_open)) {
			openActivity(context, msg);
		} else if (UMessage.AFTER_OPEN_GO_CUSTOM.equals(msg.after_open)) {
			dealWithCustomAction(context, msg);
		} else {
			launchApp(context, msg);
		}
	}

	public void launchApp(Context context, UMessage msg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			start(context, intent);
		}
	}

	public void openUrl(Context context, UMessage msg) {
		if (msg.url != null) {
			start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url)));
		}
	}

	public void openActivity(Context context, UMessage msg) {
		if (msg.activity != null) {
			start(context, new Intent().setClassName(context, msg.activity));
		}
	}

	public void dealWithCustomAction(Context context, UMessage msg) {
	}

	private void start(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
