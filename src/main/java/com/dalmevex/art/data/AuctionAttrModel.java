/*
 * One name/value pair describing a lot or product attribute, both kept as plain strings.
 */
package com.dalmevex.art.data;

/**
 * 拍品/商品属性
 */
public class AuctionAttrModel {

	private String attrName;
	private String attrValue;

	public String getAttrName() {
		return attrName;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public String getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}
}
