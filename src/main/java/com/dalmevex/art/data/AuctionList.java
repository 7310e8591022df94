/*
 * Holder for one home-page lot: string id, name, picture URL, status code, start and end times as
 * strings, current price and bid count. Status and times stay strings, so readers convert them
 * themselves.
 */
package com.dalmevex.art.data;

/**
 * 首页拍品
 */
public class AuctionList {

	private String id;
	private String name;
	private String pictureUrl;
	private String status;//0预展,2竞拍中,3已拍出,4已流拍,5已退拍...
	private String startAt;//yyyy-MM-dd HH:mm:ss
	/**
	 * Same string form as startAt; nothing here checks that it comes after startAt.
	 */
	private String endAt;
	/**
	 * A double, so fractional prices are kept; auctionTimes counts bids as the note says.
	 */
	private double currentPrice;
	private int auctionTimes;//竞价次数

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

	public String getStartAt() {
		return startAt;
	}

	public void setStartAt(String startAt) {
		this.startAt = startAt;
	}

	public String getEndAt() {
		return endAt;
	}

	public void setEndAt(String endAt) {
		this.endAt = endAt;
	}

	public double getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(double currentPrice) {
		this.currentPrice = currentPrice;
	}

	public int getAuctionTimes() {
		return auctionTimes;
	}

	public void setAuctionTimes(int auctionTimes) {
		this.auctionTimes = auctionTimes;
	}
}
