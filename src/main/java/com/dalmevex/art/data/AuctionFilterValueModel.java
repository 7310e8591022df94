/*
 * Holds one filter value as a single name string.
 */
package com.dalmevex.art.data;

/**
 * 筛选属性值
 */
public class AuctionFilterValueModel {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
