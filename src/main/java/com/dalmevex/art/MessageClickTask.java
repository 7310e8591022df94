/*
 * Runnable that CustomMessageHandler posts for each custom push message. It reports the message
 * click to UTrack and shows the message's custom payload in a long toast.
 */
package com.dalmevex.art;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class MessageClickTask implements Runnable {
    final CustomMessageHandler messageHandler;
    private final UMessage msg;
    private final Context context;

    MessageClickTask(CustomMessageHandler handler, UMessage msg, Context context) {
        this.messageHandler = handler;
        this.msg = msg;
        this.context = context;
    }

    @Override
    public void run() {
        // Tracking uses the application context reached through the handler, while the toast uses
        // the context that came with the message.
        Context applicationContext = messageHandler.application.getApplicationContext();
        UTrack.getInstance(applicationContext).trackMsgClick(msg);
        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
    }
}
