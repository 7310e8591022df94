/*
 * Wraps ImageView's own drawing in a circular clip that is rebuilt on every draw from the current
 * size, so a resize needs no extra handling.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片(头像): 裁剪成以视图中心为圆心、短边为直径的圆后绘制。
 */
public class CircleImageView extends ImageView {

	private final Path clipPath = new Path();

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clipPath.reset();
		// For a 100x60 view, the circle is centred at (50, 30) with radius 30, so the ends of the
		// long side are cut off.
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// Saving before the clip and restoring after keeps the clip from affecting anything drawn
		// after the image.
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
