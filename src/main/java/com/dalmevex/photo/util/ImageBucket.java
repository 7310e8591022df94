package com.dalmevex.photo.util;

import java.util.List;

/**
*
 把相册作为单位将图片分类，主要用于显示时的分相册浏览
*/
public class ImageBucket {
	/**
	 * Set separately from images, so it may differ from that list's size.
	 */
	public int count = 0;
	public String name;
	/**
	 * Starts null until assigned.
	 */
	public List<PhotoItem> images;
}
