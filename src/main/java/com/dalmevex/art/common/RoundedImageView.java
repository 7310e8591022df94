/*
 * Wraps ImageView's drawing in a rounded-rectangle clip over the whole view, rebuilt on every draw
 * from the current size and radius.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片: 按cornerRadius(像素, 默认5dp)裁剪成圆角矩形后绘制。
 */
public class RoundedImageView extends ImageView {

	/**
	 * In pixels; 0 gives square corners.
	 */
	private float cornerRadius;
	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();

	public RoundedImageView(Context context) {
		this(context, null);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// On a screen with density 3, the default radius is 15 px.
		cornerRadius = 5 * context.getResources().getDisplayMetrics().density;
	}

	public float getCornerRadius() {
		return cornerRadius;
	}

	public void setCornerRadius(float radius) {
		cornerRadius = radius;
		// Redraws so the new radius shows at once.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The clip spans the full view bounds, padding included.
		bounds.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
