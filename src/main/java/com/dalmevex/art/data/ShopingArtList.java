/*
 * Holds the artwork description text for a product detail page.
 */
package com.dalmevex.art.data;

/**
 * 商品详情的作品介绍
 */
public class ShopingArtList {

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
