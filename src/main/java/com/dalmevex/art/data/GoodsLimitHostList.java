/*
 * One mall product: name, picture URL and selling price as a double.
 */
package com.dalmevex.art.data;

/**
 * 商城商品
 */
public class GoodsLimitHostList {

	private String name;
	private String pictureUrl;
	private double sellingPrice;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public double getSellingPrice() {
		return sellingPrice;
	}

	public void setSellingPrice(double sellingPrice) {
		this.sellingPrice = sellingPrice;
	}
}
