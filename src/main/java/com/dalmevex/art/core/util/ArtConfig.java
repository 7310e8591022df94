/*
 * Static fields that pages set and read to pass the current selection; each starts null.
 */
package com.dalmevex.art.core.util;

/**
 * 页面之间传递的当前选择（上一次点击的专场、商品、艺术家等的 id）
 */
public class ArtConfig {

	public static String specialId;
	public static String goodsType;
	public static String goodsId;
	public static String currentArtsId;

}
