/*
 * Cancel button of the download dialog. It closes the dialog and sets cancelDownload, which
 * ApkDownloader checks after each chunk.
 */
package com.dalmevex.art;

import android.view.View;

class ProgressCancelListener implements View.OnClickListener {

    final MainActivity activity;

    ProgressCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog.dismiss();

        activity.cancelDownload = true;
    }
}
