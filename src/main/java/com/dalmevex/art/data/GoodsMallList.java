/*
 * Groups the data for a mall listing, with no logic beyond accessors: auction entries, a single
 * merchant plus a list of merchants, special banners and data dictionary entries.
 */
package com.dalmevex.art.data;

import java.util.List;

public class GoodsMallList {
private List<AuctionList> auctionList;
/**
 * merchantInfo and merchantInfos are separate fields; setting one neither fills nor changes the
 * other.
 */
private MerchantInfo merchantInfo;
private List<MerchantInfo> merchantInfos;
private List<SpecialBanner> specialBannerList;
/**
 * The lists are null until set and are stored by reference.
 */
private List<DataDicList> dataDicList;

public List<AuctionList> getAuctionList() {
	return auctionList;
}
public List<DataDicList> getDataDicList() {
	return dataDicList;
}
public MerchantInfo getMerchantInfo() {
	return merchantInfo;
}
public List<MerchantInfo> getMerchantInfos() {
	return merchantInfos;
}
public List<SpecialBanner> getSpecialBannerList() {
	return specialBannerList;
}
public void setAuctionList(List<AuctionList> auctionList) {
	this.auctionList = auctionList;
}
public void setDataDicList(List<DataDicList> dataDicList) {
	this.dataDicList = dataDicList;
}
public void setMerchantInfo(MerchantInfo merchantInfo) {
	this.merchantInfo = merchantInfo;
}
public void setMerchantInfos(List<MerchantInfo> merchantInfos) {
	this.merchantInfos = merchantInfos;
}
public void setSpecialBannerList(List<SpecialBanner> specialBannerList) {
	this.specialBannerList = specialBannerList;
}

}
