/* Stand-in for the Umeng push SDK: a push message as PushAgent hands it to the app's handlers. */
package com.umeng.message.entity;

public class UMessage {

	public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
	public static final String DISPLAY_TYPE_CUSTOM = "custom";

	public static final String AFTER_OPEN_GO_APP = "go_app";
	public static final String AFTER_OPEN_GO_URL = "go_url";
	public static final String AFTER_OPEN_GO_ACTIVITY = "go_activity";
	public static final String AFTER_OPEN_GO_CUSTOM = "go_custom";

	public String msg_id;
	/** "notification" is shown in the status bar; "custom" goes to dealWithCustomMessage. */
	public String display_type = DISPLAY_TYPE_NOTIFICATION;
	public int builder_id;
	public String title;
	public String text;
	public String ticker;
	/** What a tap on the notification does: go_app, go_url, go_activity or go_custom. */
	public String after_open = AFTER_OPEN_GO_APP;
	public String url;
	public String activity;
	public String custom;
}
