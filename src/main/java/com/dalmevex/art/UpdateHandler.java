/*
 * Main-thread handler shared by MainActivity and ApkDownloader that acts on the message code. Code
 * 0 ends the back-press exit window, and 1 shows the current download percentage. Code 2 closes
 * the progress dialog and starts installation, and 3 closes it and shows a failure toast.
 */
package com.dalmevex.art;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
    final MainActivity activity;

    UpdateHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.isExitPending = false;
                break;
            case 1:
                // downloadProgress is read when the message is handled, so several queued messages
                // can all show the latest value.
                activity.progressBar.setProgress(activity.downloadProgress);
                String progress = String.valueOf(activity.downloadProgress) + "%";
                activity.progressText.setText(progress);
                break;
            case 2:
                // The dialog may already be dismissed after a cancel, which is why it is checked
                // before dismissing.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.installApk();
                break;
            case 3:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
