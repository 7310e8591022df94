/*
 * Groups the search filter options into four lists (theme, price, size and style), each made of
 * SearchCategoriesList items that carry a name and a checked flag. Every list is null until its
 * setter runs.
 */
package com.dalmevex.art.data;

import java.util.List;

/**
 * Description：过滤条件
 * */
public class SearchAllCategoriesList {

	// 过滤条件集合
	private List<SearchCategoriesList> theme;
	private List<SearchCategoriesList> price;
	private List<SearchCategoriesList> size;
	private List<SearchCategoriesList> style;

	/**
	 * Getters return the stored list itself, so changing a returned list or its items' checked
	 * flags changes this object too.
	 */
	public List<SearchCategoriesList> getPrice() {
		return price;
	}

	public List<SearchCategoriesList> getSize() {
		return size;
	}

	public List<SearchCategoriesList> getStyle() {
		return style;
	}

	public List<SearchCategoriesList> getTheme() {
		return theme;
	}

	public void setPrice(List<SearchCategoriesList> price) {
		this.price = price;
	}

	public void setSize(List<SearchCategoriesList> size) {
		this.size = size;
	}

	public void setStyle(List<SearchCategoriesList> style) {
		this.style = style;
	}

	public void setTheme(List<SearchCategoriesList> theme) {
		this.theme = theme;
	}

}
