package com.dalmevex.art.core.util;

/**
 * The cache policy of a request: the first three CacheType values under the name the requests use.
 */
public interface RequestMode {
	CacheType DISABLE = CacheType.DISABLE;
	CacheType NORMAL = CacheType.NORMAL;
	CacheType PERSISTENT = CacheType.PERSISTENT;
}
