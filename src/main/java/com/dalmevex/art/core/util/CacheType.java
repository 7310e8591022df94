package com.dalmevex.art.core.util;

/**
 * Reordering these constants changes each ordinal() value.
 */
public enum CacheType implements RequestMode {
	DISABLE,	//不会干任何活
	NORMAL,		//会被回收
	PERSISTENT,	//不会被回收
	PHOTO,		//缓存的是图片,存放在指定的文件夹中
	THUMBNAIL	//缩略图
}
