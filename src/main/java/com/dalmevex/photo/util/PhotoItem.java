/*
 * Holds one media-store image with its paths and selection flag, plus a decoder that reads the
 * original file scaled down for display.
 */
package com.dalmevex.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class PhotoItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 图片的最长边不超过此值,避免原图过大 */
	private static final int MAX_SIZE = 1024;

	public String imageId;
	public String imagePath;
	public String thumbnailPath;
	public boolean isSelected = false;

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * 读取原图,按 2 的倍数缩小到 MAX_SIZE 以内; 读不到时返回 null
	 */
	public Bitmap getBitmap() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		int sample = 1;
		// Doubles the sample until both sides fit: 3000x2000 stops at 4 (750x500), while 2048
		// stops at 2 because 2048/2 is not above 1024. An unreadable file leaves both sizes at -1,
		// so the sample stays 1 and the second decode returns null.
		while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(imagePath, options);
	}
}
