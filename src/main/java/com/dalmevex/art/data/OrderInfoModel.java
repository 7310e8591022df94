/*
 * Holds one goods line inside an order package as a serializable bean: ids, name, quantity,
 * picture and selling price. OrderPackageModel collects these in a list.
 */
package com.dalmevex.art.data;

import java.io.Serializable;

public class OrderInfoModel implements Serializable {

	/**
	 * Java serialization compares this id on read, so changing it makes earlier serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 8689378585738487251L;

	String goodsId ;
	String goodsName ;
	String goodsNo ;
	int goodsNumber ;
	int orderDetialsId ;
	String pictureUrl ;
	/**
	 * No total is derived from sellingPrice and goodsNumber in this class; callers combine them
	 * themselves.
	 */
	float sellingPrice ;

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public int getGoodsNumber() {
		return goodsNumber;
	}

	public int getOrderDetialsId() {
		return orderDetialsId;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public float getSellingPrice() {
		return sellingPrice;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public void setOrderDetialsId(int orderDetialsId) {
		this.orderDetialsId = orderDetialsId;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setSellingPrice(float sellingPrice) {
		this.sellingPrice = sellingPrice;
	}

	@Override
	public String toString() {
		// Lists all seven fields for logging, starting with goodsName.
		return "OrderInfoModel [goodsName=" + goodsName + ", goodsId=" + goodsId + ", sellingPrice="
				+ sellingPrice + ", goodsNo=" + goodsNo + ", goodsNumber=" + goodsNumber
				+ ", orderDetialsId=" + orderDetialsId + ", pictureUrl="
				+ pictureUrl + "]";
	}
}
