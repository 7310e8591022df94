/*
 * Holds the live state of an auction: a bidder id, a current price, a bid count and a list of
 * per-bid records, each an AuctionPriceListModel. It has plain getters and setters, and toString
 * joins all four fields for logging.
 */
package com.dalmevex.art.data;

import java.util.List;

public class AuctionImmediateModel {

	@Override
	public String toString() {
		return "AuctionImmediateModel [bidUserId=" + bidUserId
				+ ", currentPrice=" + currentPrice + ", auctionTimes="
				+ auctionTimes + ", auctionPriceList=" + auctionPriceList + "]";
	}
	int bidUserId;
	double currentPrice;
	int auctionTimes;
	//auctionPriceList[{bidPrice userId createAt userIp}] 
	
	
	private List<AuctionPriceListModel> auctionPriceList;


	public List<AuctionPriceListModel> getAuctionPriceList() {
		return auctionPriceList;
	}


	public int getAuctionTimes() {
		return auctionTimes;
	}


	public int getBidUserId() {
		return bidUserId;
	}


	public double getCurrentPrice() {
		return currentPrice;
	}


	public void setAuctionPriceList(List<AuctionPriceListModel> auctionPriceList) {
		this.auctionPriceList = auctionPriceList;
	}


	public void setAuctionTimes(int auctionTimes) {
		this.auctionTimes = auctionTimes;
	}


	public void setBidUserId(int bidUserId) {
		this.bidUserId = bidUserId;
	}


	public void setCurrentPrice(double currentPrice) {
		this.currentPrice = currentPrice;
	}
}
