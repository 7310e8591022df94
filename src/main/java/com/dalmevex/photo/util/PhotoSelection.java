package com.dalmevex.photo.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 各页面共用的已选图片
 */
public class PhotoSelection {

	/** 已确认的图片,由发布/编辑页面上传后清空 */
	public static List<PhotoItem> selectedItems = new ArrayList<PhotoItem>();

	/** 图片网格中正在选择、尚未按"完成"的图片 */
	public static List<PhotoItem> tempSelected = new ArrayList<PhotoItem>();

	/** selectedItems 的数量 */
	public static int selectedCount = 0;
}
