/*
 * Thin static wrappers that pass a tag and message to Android Log at info, debug and warning
 * levels.
 */
package com.dalmevex.art.core.util;

import android.util.Log;

/**
 * 带 tag 的日志输出
 */
public class Logger {

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

}
