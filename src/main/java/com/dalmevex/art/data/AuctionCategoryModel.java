/*
 * Category node that nests: each entry carries a name, a pinyin form, a count, and a list of child
 * entries of the same type, so a tree of any depth can be held.
 */
package com.dalmevex.art.data;

import java.util.List;

/**
 * 拍品分类
 */
public class AuctionCategoryModel {

	private String name;
	private String namePinyin;
	private int totalCount;
	/**
	 * Not initialized here, so it stays null unless set; code walking the tree must check before
	 * iterating.
	 */
	private List<AuctionCategoryModel> goodsCategoriesList;//子分类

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

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<AuctionCategoryModel> getGoodsCategoriesList() {
		return goodsCategoriesList;
	}

	public void setGoodsCategoriesList(List<AuctionCategoryModel> goodsCategoriesList) {
		this.goodsCategoriesList = goodsCategoriesList;
	}
}
