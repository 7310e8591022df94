/*
 * Mutable bean holding one auction entry's details: prices, fees, status strings, dates,
 * descriptive text, and two nested lists of attribute and picture models. Each getter returns the
 * stored value or reference, and each setter stores its argument unchanged. As a result, no field
 * is derived from another and no ordering or range is enforced. It does not implement
 * Serializable, so it cannot be written where java.io serialization is required.
 */
package com.dalmevex.art.data;

import java.util.Date;
import java.util.List;

public class AuctionDetailModel {
	private int goodsCategoriesId;
	private int auctionPriceCount;
	private String contractId;
	private int isAuctionRemind;
	/**
	 * buyerChargePercent and buyerChargeFee are separate fields. Nothing here computes the fee
	 * from the percent and a price, so the caller sets each one.
	 */
	private float buyerChargePercent;
	/**
	 * attrsList and auctionPicList are null until set. The setters keep the caller's list object
	 * rather than a copy, so later changes to that list show through this model's getters.
	 */
	private List<AuctionAttrModel> attrsList;
	/**
	 * previewAt, previewEndAt, startAt and endAt are independent Dates. No check keeps previewAt
	 * before previewEndAt or startAt before endAt, and the getters hand back the same Date objects
	 * that were set.
	 */
	private Date previewAt;
	private String updateName;
	private String createName;
	/**
	 * startPrice, endPrice, currentPrice and buyerChargeFee are ints, while proxyPrice and
	 * totalAmount are doubles. A fractional amount survives in the double fields, but a caller
	 * moving it into an int price must cast or round first; for example, (int) 1500.7 gives 1500.
	 */
	private int startPrice;
	private int buyerChargeFee;
	private int authorId;
	private List<AuctionPicModel> auctionPicList;
	private String meassure;
	private int userQuota;
	private int auctionTimes;
	private int endPrice;
	private String pictureUrl;
	private double totalAmount;
	/**
	 * status, bidStatus, rebidStatus and settlementStatus are free-form strings. This class
	 * defines no allowed values and validates none of them.
	 */
	private String status;
	private String bidStatus;
	private String rebidStatus;
	private double proxyPrice;
	private Date createDate;
	private int currentPrice;
	/**
	 * userCollectStatus, isAuctionRemind and isShow are ints that read 0 until set. This class
	 * gives no meaning to any particular value.
	 */
	private int userCollectStatus;
	private Date previewEndAt;
	private Date updateDate;
	private String name;
	private int isShow;
	private Date startAt;
	private Date endAt;
	private String rebidResource;
	/**
	 * id is a String here, while ArtsModel, AddressModel and the story models use int ids.
	 * Comparisons therefore need equals rather than ==.
	 */
	private String id;
	private String desc;
	private String settlementStatus;

	public List<AuctionAttrModel> getAttrsList() {
		return attrsList;
	}

	public List<AuctionPicModel> getAuctionPicList() {
		return auctionPicList;
	}

	public int getAuctionPriceCount() {
		return auctionPriceCount;
	}

	public int getAuctionTimes() {
		return auctionTimes;
	}

	public int getAuthorId() {
		return authorId;
	}

	public String getBidStatus() {
		return bidStatus;
	}

	public int getBuyerChargeFee() {
		return buyerChargeFee;
	}

	public float getBuyerChargePercent() {
		return buyerChargePercent;
	}

	public String getContractId() {
		return contractId;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public String getCreateName() {
		return createName;
	}

	public int getCurrentPrice() {
		return currentPrice;
	}

	public String getDesc() {
		return desc;
	}

	public Date getEndAt() {
		return endAt;
	}

	public int getEndPrice() {
		return endPrice;
	}

	public int getGoodsCategoriesId() {
		return goodsCategoriesId;
	}

	public String getId() {
		return id;
	}

	public int getIsAuctionRemind() {
		return isAuctionRemind;
	}

	public int getIsShow() {
		return isShow;
	}

	public String getMeassure() {
		return meassure;
	}

	public String getName() {
		return name;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public Date getPreviewAt() {
		return previewAt;
	}

	public Date getPreviewEndAt() {
		return previewEndAt;
	}

	public double getProxyPrice() {
		return proxyPrice;
	}

	public String getRebidResource() {
		return rebidResource;
	}

	public String getRebidStatus() {
		return rebidStatus;
	}

	public String getSettlementStatus() {
		return settlementStatus;
	}

	public Date getStartAt() {
		return startAt;
	}

	public int getStartPrice() {
		return startPrice;
	}

	public String getStatus() {
		return status;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public String getUpdateName() {
		return updateName;
	}

	public int getUserCollectStatus() {
		return userCollectStatus;
	}

	public int getUserQuota() {
		return userQuota;
	}

	public void setAttrsList(List<AuctionAttrModel> attrsList) {
		this.attrsList = attrsList;
	}

	public void setAuctionPicList(List<AuctionPicModel> auctionPicList) {
		this.auctionPicList = auctionPicList;
	}

	public void setAuctionPriceCount(int auctionPriceCount) {
		this.auctionPriceCount = auctionPriceCount;
	}

	public void setAuctionTimes(int auctionTimes) {
		this.auctionTimes = auctionTimes;
	}

	public void setAuthorId(int authorId) {
		this.authorId = authorId;
	}

	public void setBidStatus(String bidStatus) {
		this.bidStatus = bidStatus;
	}

	public void setBuyerChargeFee(int buyerChargeFee) {
		this.buyerChargeFee = buyerChargeFee;
	}

	public void setBuyerChargePercent(float buyerChargePercent) {
		this.buyerChargePercent = buyerChargePercent;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setCurrentPrice(int currentPrice) {
		this.currentPrice = currentPrice;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEndAt(Date endAt) {
		this.endAt = endAt;
	}

	public void setEndPrice(int endPrice) {
		this.endPrice = endPrice;
	}

	public void setGoodsCategoriesId(int goodsCategoriesId) {
		this.goodsCategoriesId = goodsCategoriesId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsAuctionRemind(int isAuctionRemind) {
		this.isAuctionRemind = isAuctionRemind;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public void setMeassure(String meassure) {
		this.meassure = meassure;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setPreviewAt(Date previewAt) {
		this.previewAt = previewAt;
	}

	public void setPreviewEndAt(Date previewEndAt) {
		this.previewEndAt = previewEndAt;
	}

	public void setProxyPrice(double proxyPrice) {
		this.proxyPrice = proxyPrice;
	}

	public void setRebidResource(String rebidResource) {
		this.rebidResource = rebidResource;
	}

	public void setRebidStatus(String rebidStatus) {
		this.rebidStatus = rebidStatus;
	}

	public void setSettlementStatus(String settlementStatus) {
		this.settlementStatus = settlementStatus;
	}

	public void setStartAt(Date startAt) {
		this.startAt = startAt;
	}

	public void setStartPrice(int startPrice) {
		this.startPrice = startPrice;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public void setUpdateName(String updateName) {
		this.updateName = updateName;
	}

	public void setUserCollectStatus(int userCollectStatus) {
		this.userCollectStatus = userCollectStatus;
	}

	public void setUserQuota(int userQuota) {
		this.userQuota = userQuota;
	}

}
