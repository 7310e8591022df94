/*
 * Push message handler installed by ArtApplication. Custom messages are handed to a
 * MessageClickTask posted on a Handler. Notifications with builder_id 1 get a custom RemoteViews
 * layout showing the title, the text and the launcher icon. Any other id falls back to the default
 * notification.
 */
package com.dalmevex.art;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class CustomMessageHandler extends UmengMessageHandler {

    final ArtApplication application;

    CustomMessageHandler(ArtApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The task then runs on that thread.
        Handler handler = new Handler();
        handler.post(new MessageClickTask(this, msg, context));
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        switch (msg.builder_id) {
            case 1:
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);

                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                myNotificationView.setImageViewBitmap(
                        R.id.notification_large_icon,
                        BitmapFactory.decodeResource(application.getResources(), R.drawable.ic_launcher));
                builder.setContent(myNotificationView);

                // setAutoCancel makes the notification disappear when the user taps it.
                builder.setContentTitle(msg.title).setContentText(msg.text).setTicker(msg.ticker).setAutoCancel(true);
                Notification notification = builder.build();
                // Assigned again after build, which replaces whatever content view build()
                // produced.
                notification.contentView = myNotificationView;
                return notification;

            default:

                return super.getNotification(context, msg);
        }
    }

}
