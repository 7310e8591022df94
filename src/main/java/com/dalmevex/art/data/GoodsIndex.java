/*
 * Groups three lists, each with a getter and setter and no other logic: auction specials as
 * SpecialModel, special banners, and AuctionList entries.
 */
package com.dalmevex.art.data;

import java.util.List;

public class GoodsIndex {
	
	public List<SpecialBanner> getSpecialBannerList() {
		return specialBannerList;
	}
	public void setSpecialBannerList(List<SpecialBanner> specialBannerList) {
		this.specialBannerList = specialBannerList;
	}
	/**
	 * All three lists start as null, and the setters keep the caller's list itself rather than a
	 * copy.
	 */
	private List<SpecialModel> auctionSpecialList;
	private List<SpecialBanner> specialBannerList;
	public List<SpecialModel> getAuctionSpecialList() {
		return auctionSpecialList;
	}
	
	public void setAuctionSpecialList(List<SpecialModel> auctionSpecialList) {
		this.auctionSpecialList = auctionSpecialList;
	}
	private List<AuctionList> auctionList;
	
	public List<AuctionList> getAuctionList() {
		return auctionList;
	}
	public void setAuctionList(List<AuctionList> auctionList) {
		this.auctionList = auctionList;
	}

}
