/*
 * Holds two static drawing helpers. One masks a bitmap to a rounded rectangle. The other paints a
 * row of page-indicator dots into an ImageView.
 */
package com.dalmevex.art.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 图片圆角与翻页指示点
 */
public class BitmapUtil {

	/**
	 * 圆角图片，pixels 为圆角半径（px）
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		if (bitmap == null) {
			return null;
		}
		// ARGB_8888 keeps an alpha channel, so the cut-off corners can stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// The opaque rounded rectangle acts as a mask; only its alpha matters, not its colour.
		canvas.drawRoundRect(rectF, pixels, pixels, paint);
		// SRC_IN keeps the source pixels only where the mask was drawn, which leaves the corners
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 在 imageView 上画 total 个圆点，第 current 个（从 1 开始）为白色，其余为灰色
	 */
	public static void setPageIndicator(int current, int total, ImageView imageView) {
		if (imageView == null || total <= 0) {
			return;
		}
		int size = 12;
		int space = 8;
		// Each dot gets a 20-pixel square cell, so a total of 3 gives a 60 x 20 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(total * (size + space), size + space, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		for (int i = 0; i < total; i++) {
			// current is 1-based; a value outside 1..total leaves every dot gray.
			paint.setColor(i == current - 1 ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(i * (size + space) + (size + space) / 2f, (size + space) / 2f, size / 2f, paint);
		}
		imageView.setImageBitmap(bitmap);
	}

}
