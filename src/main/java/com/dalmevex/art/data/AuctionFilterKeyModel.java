/*
 * Filter attribute name held in two forms, name and nameEn, both plain strings.
 */
package com.dalmevex.art.data;

/**
 * 筛选属性名
 */
public class AuctionFilterKeyModel {

	private String name;
	private String nameEn;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}
}
