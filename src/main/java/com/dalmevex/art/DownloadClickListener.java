/*
 * Positive-button handler of the update dialog. It normalizes the URL, dismisses the dialog and
 * starts the download through MainActivity.showDownloadDialog.
 */
package com.dalmevex.art;

import android.content.DialogInterface;

/**
 * 确认更新
 *
 */
class DownloadClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    private final String url;

    DownloadClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            activity.downloadUrl = url;
        } else {
            activity.downloadUrl = "http://" + url;
        }
        dialog.dismiss();
        activity.showDownloadDialog();
    }
}
