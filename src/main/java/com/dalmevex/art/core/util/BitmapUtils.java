/*
 * Static helpers for photos before upload. They build a camera output path and read the EXIF
 * rotation. They can rotate a bitmap by that angle and scale it down so its longer side is at most
 * MAX_SIDE.
 */
package com.dalmevex.art.core.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 拍照/选图后的图片处理：拍照路径、按 EXIF 旋转、缩小后上传
 */
public class BitmapUtils {

	/** 上传图片的最长边（px） */
	private static final int MAX_SIDE = 1024;

	/**
	 * 相机拍照的保存路径：外部存储 DCIM/Camera/IMG_时间.jpg
	 */
	public static String createImagePath() {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		// Creates the folder if it is absent; the image file itself is not created here.
		dir.mkdirs();
		// The millisecond timestamp makes each call's file name distinct.
		return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
	}

	/**
	 * 读取照片 EXIF 中的旋转角度（0、90、180、270）
	 */
	public static int readRotation(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			// An unreadable file yields 0, so callers leave the bitmap unrotated.
			return 0;
		}
	}

	/**
	 * 旋转图片 degree 度
	 */
	public static Bitmap rotate(int degree, Bitmap bitmap) {
		// A zero angle returns the same bitmap instance rather than a copy.
		if (bitmap == null || degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 等比缩小到最长边不超过 1024px，小图原样返回
	 */
	public static Bitmap compress(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (side <= MAX_SIDE) {
			return bitmap;
		}
		// For example, a 2048 x 1536 image gives a scale of 0.5 and becomes 1024 x 768.
		float scale = (float) MAX_SIDE / side;
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}

}
