/*
 * Flat mall category row; parentId points at another row's id, so a tree can be rebuilt by
 * matching parentId to id.
 */
package com.dalmevex.art.data;

/**
 * 商城分类
 */
public class ShoppingCategoryModel {

	private int id;
	private int parentId;
	private String name;
	private String namePinyin;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamePinyin() {
		return namePinyin;
	}

	public void setNamePinyin(String namePinyin) {
		this.namePinyin = namePinyin;
	}
}
