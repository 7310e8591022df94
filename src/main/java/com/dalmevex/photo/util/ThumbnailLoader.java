/*
 * Loads a small bitmap for a local image, preferring the system thumbnail file when it exists on
 * disk and falling back to the original path otherwise. The image is decoded asynchronously at
 * about 200x200. The result goes to the caller's callback along with the original path, and the
 * view itself only gets a placeholder here.
 */
package com.dalmevex.photo.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dalmevex.art.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;

/**
 * 读取本地图片的缩略图(有系统缩略图时用缩略图,否则用原图),读完交给 ThumbnailCallback
 */
public class ThumbnailLoader {

	private static final int THUMB_SIZE = 200;

	/** 本地图片只缓存在内存中 */
	public static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public void display(ImageView imageView, String thumbnailPath, String imagePath, ThumbnailCallback callback) {
		imageView.setImageResource(R.drawable.imageback);
		String path = imagePath;
		if (!TextUtils.isEmpty(thumbnailPath) && new File(thumbnailPath).exists()) {
			path = thumbnailPath;
		}
		ImageLoader.getInstance().loadImage("file://" + path, new ImageSize(THUMB_SIZE, THUMB_SIZE), OPTIONS,
				new ThumbnailLoadingListener(imageView, imagePath, callback));
	}
}
