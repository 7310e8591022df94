/* Stand-in for the Umeng push SDK: keeps the handlers the app gives it. A message handed to
 * onMessage reaches them as the push service would deliver it: a custom message goes to the
 * message handler, any other is shown as a notification whose tap goes to the click handler. */
package com.umeng.message;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.umeng.message.entity.UMessage;

public class PushAgent {

	private static final String ACTION_NOTIFICATION_CLICK = "com.umeng.message.NOTIFICATION_CLICK";

	private static PushAgent instance;

	private final Context context;
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();
	private final SparseArray<UMessage> shownMessages = new SparseArray<UMessage>();
	private int nextId;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				UMessage msg = shownMessages.get(intent.getIntExtra("id", -1));
				if (msg != null) {
					notificationClickHandler.handleMessage(PushAgent.this.context, msg);
				}
			}
		};
		IntentFilter filter = new IntentFilter(ACTION_NOTIFICATION_CLICK);
		if (Build.VERSION.SDK_INT >= 33) {
			this.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.context.registerReceiver(receiver, filter);
		}
	}

	public static synchronized PushAgent getInstance(Context context) {
		// one agent an application (a host that starts the application again gets a new one)
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void setDebugMode(boolean debug) {
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		notificationClickHandler = handler;
	}

	/** A message arriving from the push service. */
	public void onMessage(UMessage msg) {
		messageHandler.handleMessage(context, msg);
	}

	/** The tap on the notification shown for msg: it reaches the click handler. */
	PendingIntent clickIntent(UMessage msg) {
		int id = nextId++;
		shownMessages.put(id, msg);
		Intent intent = new Intent(ACTION_NOTIFICATION_CLICK).setPackage(context.getPackageName()).putExtra("id", id);
		return PendingIntent.getBroadcast(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
