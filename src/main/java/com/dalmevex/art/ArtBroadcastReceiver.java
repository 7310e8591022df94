/*
 * Abstract base for broadcast receivers whose onReceive does nothing. isLikeChangeIntent reads the
 * intent stored by setReceiverData, so setReceiverData must be called first.
 */
package com.dalmevex.art;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * BrocastReceiver 处理接收
 *
 */
public abstract class ArtBroadcastReceiver extends BroadcastReceiver {
    private final String nullIntentMessage = "intent is null ,init method no call";
    private final String logTag = "App BroadcastReceiver";
    protected Intent intent;
    protected Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    /**
     * 初始化变量
     */
    protected void setReceiverData(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    protected boolean isLikeChangeIntent() {
        // Without setReceiverData the stored intent is null. In that case this logs an error and
        // returns false instead of throwing.
        if (intent == null) {
            Log.e(logTag, nullIntentMessage);
            return false;
        }
        String requestAction = "com.like.change";
        return intent.getAction().equals(requestAction);
    }

}
