/*
 * One bid entry: bidder id, bid amount as a double, and the bid time as a raw string.
 */
package com.dalmevex.art.data;

/**
 * 出价记录
 */
public class AuctionPriceModel {

	private int userId;
	private double bidPrice;
	private String createAt;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public double getBidPrice() {
		return bidPrice;
	}

	public void setBidPrice(double bidPrice) {
		this.bidPrice = bidPrice;
	}

	public String getCreateAt() {
		return createAt;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}
}
