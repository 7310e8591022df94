/*
 * Shows a toast naming activity.maxCount when it receives message 0; other message codes are
 * ignored.
 */
package com.dalmevex.photo.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 消息handler
 */
final class MaxSelectHandler extends Handler {

    final ImageGridActivity activity;

    /**
     * The implicit Handler() constructor binds this handler to the Looper of the thread that
     * creates it, and handleMessage runs on that thread.
     */
    MaxSelectHandler(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(
                        activity, "最多选择" + activity.maxCount + "张图片",
                        400
                ).show();
                break;
            default:
                break;
        }
    }
}
