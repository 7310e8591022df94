package com.dalmevex.art.core.util;

/**
 * A cached answer: its raw body and when it was stored (ms).
 */
public class CachedResponse {
	private final long time;
	private final byte[] body;

	public CachedResponse(long time, byte[] body) {
		this.time = time;
		this.body = body;
	}

	public long getTime() {
		return time;
	}

	public byte[] getBody() {
		return body;
	}
}
