/*
 * Notification click handler registered by ArtApplication. Custom actions show the message's
 * custom text in a long toast. Launching the app, opening an activity and opening a URL are passed
 * unchanged to the base class.
 */
package com.dalmevex.art;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class NotificationClickHandler extends UmengNotificationClickHandler {

    final ArtApplication application;

    NotificationClickHandler(ArtApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        super.openActivity(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        super.openUrl(context, msg);
    }

}
