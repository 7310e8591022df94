/*
 * Holds the outcome of a bid: a numeric code, a status string, a proxy price, a quota and an
 * immediate-auction model, with a getter and setter for each field.
 */
package com.dalmevex.art.business.auction;

import com.dalmevex.art.data.AuctionImmediateModel;

public class BidResult {

	/**
	 * The fields are package-private, so same-package code can read them without the accessors.
	 */
	int bidCode;
	String bidStatus;
	double proxyPrice;
	double quota;
	AuctionImmediateModel auctionImmediate;

	public int getBidCode() {
		return bidCode;
	}

	public void setBidCode(int bidCode) {
		this.bidCode = bidCode;
	}

	public String getBidStatus() {
		return bidStatus;
	}

	public void setBidStatus(String bidStatus) {
		this.bidStatus = bidStatus;
	}

	public double getProxyPrice() {
		return proxyPrice;
	}

	public void setProxyPrice(double proxyPrice) {
		this.proxyPrice = proxyPrice;
	}

	public double getQuota() {
		return quota;
	}

	public void setQuota(double quota) {
		this.quota = quota;
	}

	public AuctionImmediateModel getAuctionImmediate() {
		return auctionImmediate;
	}

	public void setAuctionImmediate(AuctionImmediateModel auctionImmediate) {
		this.auctionImmediate = auctionImmediate;
	}

	/**
	 * The nested model is printed through its own toString, or as "null" when unset.
	 */
	@Override
	public String toString() {
		return "BidResult [bidCode=" + bidCode + ", bidStatus=" + bidStatus
				+ ", proxyPrice=" + proxyPrice + ", quota=" + quota
				+ ", auctionImmediate=" + auctionImmediate + "]";
	}
	
	
	
}
