/*
 * Runnable that MainActivity.startDownload runs on a worker thread. It streams the file at
 * activity.downloadUrl into MainActivity.apkFilePath and publishes progress through
 * activity.downloadProgress and messages to activity.updateHandler. Message 1 means progress, 2
 * means end of stream and 3 means an error. UpdateHandler turns these messages into UI updates and
 * the install step. Setting activity.cancelDownload stops the loop after the current chunk.
 */
package com.dalmevex.art;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloader implements Runnable {

    final MainActivity activity;

    ApkDownloader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(activity.downloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // This is -1 when the server sends no length, and progress is then never updated.
            int length = conn.getContentLength();
            is = conn.getInputStream();

            File file = new File(MainActivity.externalStoragePath);
            if (!file.exists()) {
                file.mkdir();
            }
            String apkFile = MainActivity.apkFilePath;
            File ApkFile = new File(apkFile);
            fos = new FileOutputStream(ApkFile);

            int count = 0;
            byte buf[] = new byte[1024];

            // Cancellation is checked only after a write, so one more 1024-byte chunk can be
            // written after the flag is set. A cancelled run sends neither message 2 nor message
            // 3.
            do {
                int numread = is.read(buf);
                // read returns -1 at end of stream, and clamping keeps count from going down.
                count += Math.max(numread, 0);

                if (length > 0) {
                    // Float arithmetic avoids int overflow of count * 100. For example, 512 of
                    // 2048 bytes gives 25.
                    activity.downloadProgress = (int) (((float) count / length) * 100);
                }

                // Sent for every chunk, including the final empty read, so the last percentage is
                // shown before message 2 arrives.
                activity.updateHandler.sendEmptyMessage(1);
                // A read of 0 or -1 ends the download and tells the handler to dismiss the dialog
                // and install.
                if (numread <= 0) {

                    activity.updateHandler.sendEmptyMessage(2);
                    break;
                }

                fos.write(buf, 0, numread);
            } while (!activity.cancelDownload);

            // The finally block closes these again, which does nothing for streams that are
            // already closed.
            fos.close();
            is.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
            activity.updateHandler.sendEmptyMessage(3);
        } catch (IOException e) {
            e.printStackTrace();
            activity.updateHandler.sendEmptyMessage(3);
        } finally {
            // Runs after success, error and cancel alike, so the connection is released on every
            // path.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
