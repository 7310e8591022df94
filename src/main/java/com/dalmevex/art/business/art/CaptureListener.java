/*
 * Starts the system camera with a fresh file path as its output, or shows a toast when external
 * storage is not mounted.
 */
package com.dalmevex.art.business.art;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.dalmevex.art.core.util.BitmapUtils;

import java.io.File;

class CaptureListener implements View.OnClickListener {

    final ImagePickItemClickListener listener;

    CaptureListener(ImagePickItemClickListener imagePickItemClickListener) {
        this.listener = imagePickItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The photo file lives on external storage, so nothing is launched unless it is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            // 激活照相应用程序
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The path is kept on the activity because with EXTRA_OUTPUT the camera writes the
            // image to that file and the result intent need not carry it.
            listener.activity.photoPath = BitmapUtils.createImagePath();
            // 指定临时图片保存路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(listener.activity.photoPath)));
            // Request code 1001 identifies this capture when the result returns to the activity.
            listener.activity.startActivityForResult(intent, 1001);
        } else {
            Toast.makeText(listener.activity, "请检查是否插入了SD卡", Toast.LENGTH_LONG).show();
            return;
        }
    }
}
