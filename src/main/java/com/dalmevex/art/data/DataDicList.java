/*
 * Home category entry whose generic key, value and order fields carry a title, an image URL and an
 * id, so read the field notes rather than the names.
 */
package com.dalmevex.art.data;

/**
 * 首页分类(数据字典)
 */
public class DataDicList {

	private String dicKey;//标题
	private String dicValue;//图片url
	private int listOrder;//分类id

	public String getDicKey() {
		return dicKey;
	}

	public void setDicKey(String dicKey) {
		this.dicKey = dicKey;
	}

	public String getDicValue() {
		return dicValue;
	}

	public void setDicValue(String dicValue) {
		this.dicValue = dicValue;
	}

	public int getListOrder() {
		return listOrder;
	}

	public void setListOrder(int listOrder) {
		this.listOrder = listOrder;
	}
}
