/*
 * Library setup entry point that configures the image loader through ImageInit.
 */
package com.dalmevex.lib;

import android.content.Context;

/**
 * 库初始化：Application 启动时调用一次
 */
public class LibInitializer {

	public static void init(Context context) {
		ImageInit.initImageLoader(context);
	}

}
