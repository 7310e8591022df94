/*
 * Starts the system camera with a newly created file path as its output when external storage is
 * mounted. Otherwise it shows a long toast asking the user to check that an SD card is inserted.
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

class CapturePhotoClickListener implements View.OnClickListener {
	final PublishPicItemClickListener owner;

	CapturePhotoClickListener(PublishPicItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The path is kept on the activity because EXTRA_OUTPUT makes the camera write to this
			// file instead of returning the full image. Request code 1001 identifies the result.
			owner.activity.cameraPath = BitmapUtils.createImagePath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(owner.activity.cameraPath)));
			intent.putExtra("orientation", 0);
			owner.activity.startActivityForResult(intent, 1001);
		} else {
			Toast.makeText(owner.activity, "请检查是否插入了SD卡",
					Toast.LENGTH_LONG).show();
		}
	}
}
