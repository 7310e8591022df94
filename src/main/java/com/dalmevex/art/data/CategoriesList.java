/*
 * Top-level category with its name and a list of second-level GoodsCategoriesList entries; the
 * list stays null until set.
 */
package com.dalmevex.art.data;

import java.util.List;

/**
 * 商品一级分类
 */
public class CategoriesList {

	private String name;
	private List<GoodsCategoriesList> goodsCategoriesList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<GoodsCategoriesList> getGoodsCategoriesList() {
		return goodsCategoriesList;
	}

	public void setGoodsCategoriesList(List<GoodsCategoriesList> goodsCategoriesList) {
		this.goodsCategoriesList = goodsCategoriesList;
	}
}
