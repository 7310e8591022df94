/*
 * Followed item that may be a lot or a product, so it carries both an endPrice and a sellingPrice,
 * each a float that is 0 when unset.
 */
package com.dalmevex.art.data;

/**
 * 我的关注(拍品/商品)
 */
public class MyConcernModel {

	private String id;
	private String name;
	private String pictureUrl;
	/**
	 * A string code, unlike the int status in AuctionHistoryModel, so compare it as a string.
	 */
	private String status;//拍卖状态,2为竞拍中
	private float endPrice;
	private float sellingPrice;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public float getEndPrice() {
		return endPrice;
	}

	public void setEndPrice(float endPrice) {
		this.endPrice = endPrice;
	}

	public float getSellingPrice() {
		return sellingPrice;
	}

	public void setSellingPrice(float sellingPrice) {
		this.sellingPrice = sellingPrice;
	}
}
