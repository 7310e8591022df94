/*
 * Holder for one past lot: string id, name, picture URL, final price as a float and an int status
 * code.
 */
package com.dalmevex.art.data;

/**
 * 历史拍品
 */
public class AuctionHistoryModel {

	/**
	 * A string id, unlike the int ids of the region and category models.
	 */
	private String id;
	private String name;
	private String pictureUrl;
	private float endPrice;
	private int auctionStatus;//0已成交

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

	public float getEndPrice() {
		return endPrice;
	}

	public void setEndPrice(float endPrice) {
		this.endPrice = endPrice;
	}

	public int getAuctionStatus() {
		return auctionStatus;
	}

	public void setAuctionStatus(int auctionStatus) {
		this.auctionStatus = auctionStatus;
	}
}
