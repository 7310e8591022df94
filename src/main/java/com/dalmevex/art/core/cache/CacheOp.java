package com.dalmevex.art.core.cache;

/**
 * What a CacheWriter does; without one it looks the key up.
 */
public enum CacheOp {
	PUT,
	REMOVE
}
