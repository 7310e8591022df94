/*
 * Receives the decoded thumbnail together with the view it was requested for.
 */
package com.dalmevex.photo.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 缩略图加载完成回调; params[0] 为原图路径
 */
public interface ThumbnailCallback {

	public void onLoaded(ImageView imageView, Bitmap bitmap, Object... params);
}
