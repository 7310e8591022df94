/*
 * Bundles the outcome of a bid: a numeric code, a status string, proxyPrice and quota amounts, and
 * an AuctionImmediateModel snapshot of the auction. toString nests that snapshot's own toString,
 * so logging a result also prints the snapshot's price list in its string form.
 */
package com.dalmevex.art.data;

public class BidResult {
	int bidCode;
	String bidStatus;
	double proxyPrice;
	double quota;
	/**
	 * Null until set, in which case toString prints null for it.
	 */
	AuctionImmediateModel auctionImmediate;
	public AuctionImmediateModel getAuctionImmediate() {
		return auctionImmediate;
	}
	public int getBidCode() {
		return bidCode;
	}
	public String getBidStatus() {
		return bidStatus;
	}
	public double getProxyPrice() {
		return proxyPrice;
	}
	public double getQuota() {
		return quota;
	}
	public void setAuctionImmediate(AuctionImmediateModel auctionImmediate) {
		this.auctionImmediate = auctionImmediate;
	}
	public void setBidCode(int bidCode) {
		this.bidCode = bidCode;
	}
	public void setBidStatus(String bidStatus) {
		this.bidStatus = bidStatus;
	}
	public void setProxyPrice(double proxyPrice) {
		this.proxyPrice = proxyPrice;
	}
	public void setQuota(double quota) {
		this.quota = quota;
	}
	@Override
	public String toString() {
		return "BidResult [bidCode=" + bidCode + ", bidStatus=" + bidStatus
				+ ", proxyPrice=" + proxyPrice + ", quota=" + quota
				+ ", auctionImmediate=" + auctionImmediate + "]";
	}
}
