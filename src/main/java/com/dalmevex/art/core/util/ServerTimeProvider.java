/*
 * Estimates server time in milliseconds by adding the application's stored offset to the device
 * clock.
 */
package com.dalmevex.art.core.util;

import com.dalmevex.art.ArtApplication;

/**
 * 服务器时间 = 本机时间 + ArtApplication.serverTimeOffset
 */
public class ServerTimeProvider {

	public static long getTime() {
		return System.currentTimeMillis() + ArtApplication.getInstance().serverTimeOffset;
	}

}
