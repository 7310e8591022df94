/*
 * Converts between units and holds screen metrics in static fields. The two init methods store the
 * width and density. getImageHeight reads the stored width, while the methods that take an
 * Activity or Context query it live.
 */
package com.dalmevex.art.core.util;

import android.app.Activity;
import android.content.Context;

import com.dalmevex.art.common.CommonUtils;

/**
 * 屏幕尺寸与单位换算。MainActivity 启动时调用 initScreenSize/initDensity 记下屏幕宽度和密度，
 * 不带 Activity 的方法用记下的值。
 */
public class DisplayUtils {

	public static int screenWidth;
	/**
	 * Stays 1.0 until initDensity runs.
	 */
	public static float density = 1.0f;

	public static void initScreenSize(Activity activity) {
		screenWidth = getScreenWidth(activity);
	}

	public static void initDensity(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * dp 转 px，四舍五入
	 */
	public static int dip2px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds the result; for example, 3 dp at density 1.5 gives
		// 5.0, which becomes 5.
		return (int) (dp * scale + 0.5f);
	}

	public static int getScreenWidth(Activity activity) {
		return CommonUtils.getScreenWidth(activity);
	}

	/**
	 * 按屏幕宽度等比缩放后的图片高度（图片长 length、宽 width）
	 */
	public static int getScaledImageHeight(Activity activity, int length, int width) {
		if (width <= 0) {
			return 0;
		}
		// A width of 0 or less returns 0 before the division. Multiplying first keeps integer
		// precision: screen 1080, length 600 and width 800 give 810.
		return getScreenWidth(activity) * length / width;
	}

	/**
	 * 同 getScaledImageHeight，屏幕宽度取 initScreenSize 记下的值
	 */
	public static int getImageHeight(int length, int width) {
		if (width <= 0) {
			return 0;
		}
		// screenWidth is 0 until initScreenSize runs, so this returns 0 before then.
		return screenWidth * length / width;
	}

}
