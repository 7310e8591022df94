/* Stand-in for the hybridsquad crop helper (org.hybridsquad.android.library): a picture is taken with the camera
 * (REQUEST_CAMERA) or picked by an activity that returns its Uri (REQUEST_CROP); either way it
 * ends up in the CropParams' uri and reaches CropHandler.onPhotoCropped. A camera picture goes
 * through the system crop activity first when there is one. */
package org.hybridsquad.android.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropHelper {

	public static final int REQUEST_CROP = 127;
	public static final int REQUEST_CAMERA = 128;

	public static Intent buildCaptureIntent(Uri uri) {
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
	}

	public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CROP && requestCode != REQUEST_CAMERA) {
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			handler.onCropCancel();
			return;
		}
		Uri uri = handler.getCropParams().uri;
		if (requestCode == REQUEST_CAMERA) {
			Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*")
					.putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
					.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			Activity activity = handler.getCropFragment().getActivity();
			if (activity.getPackageManager().resolveActivity(crop, 0) != null) {
				handler.getCropFragment().startActivityForResult(crop, REQUEST_CROP);
				return;
			}
		} else if (data != null && data.getData() != null && !uri.equals(data.getData())) {
			try {
				copy(handler.getCropFragment().getActivity(), data.getData(), uri);
			} catch (Exception e) {
				handler.onCropFailed(e.getMessage());
				return;
			}
		}
		handler.onPhotoCropped(uri);
	}

	private static void copy(Context context, Uri from, Uri to) throws Exception {
		InputStream in = open(context, from);
		OutputStream out = new FileOutputStream(to.getPath());
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	private static InputStream open(Context context, Uri uri) throws Exception {
		return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
				: context.getContentResolver().openInputStream(uri);
	}

	public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
		try {
			InputStream in = open(context, uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean clearCachedCropFile(Uri uri) {
		return uri != null && new File(uri.getPath()).delete();
	}
}
