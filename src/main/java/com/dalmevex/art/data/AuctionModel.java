/*
 * Carries the listing data for one auction lot as plain fields with getters and setters and no
 * logic: category and feature ids, descriptive text, picture size, schedule dates, prices, bid
 * count and fees. Several flags are int codes whose values are noted beside their fields, and
 * status is a one-letter string code. Nothing here derives one field from another, so whoever
 * fills the object must set totals, ratios and prices consistently.
 */
package com.dalmevex.art.data;

import java.util.Date;

public class AuctionModel {
	//*auctionsCharacterId 首位 feature 精华   hot 热门  new 新品
	private int auctionsCharacterId;
	//*goods 分类Id goodsCategories
	private int goodsCategoriesId;
	//*meassure 尺寸
	private String meassure;
	/**
	 * Primitive ints default to 0, so an object that was never populated reports 0 here, which is
	 * neither of the documented codes 1 and 2. The same holds for isAuctionRemind.
	 */
	private int isOfferPrice;//是否可以议价,1是、2否
	private String  status;//审核状态	A:新增，
	//S：选中（首页精选拍品），D：删除，
	//P：发布，N:审核通过，不同步，Y:审核通过，同步
	private int isAuctionRemind;//是否开启拍前提醒,1是,2否
	/**
	 * The Date fields are held by reference, so a caller that later changes a Date it passed in
	 * also changes this object.
	 */
	private Date previewAt;//预展时间
	private int initPrice; //*initPrice 保证金 cashDepositPrice
	private int picWidth;//*picWidth 图片宽
	private int picLength;//*picLength 图片高
	/**
	 * This is kept as its own value and is not computed from picLength and picWidth, so changing
	 * either size leaves it unchanged until it is set again.
	 */
	private float picLengthWidthRatio;//*picLengthWidthRatio 图片比例
	private String name;//*name 名称
	private String subName;//*subName 副标题
	private String characterDesc;//*描述 characterDesc
	private String pictureUrl;//*pictureUrl 图片url
	private String id;//*id hash
	private Date startAt;//*startAt 开始时间
	private Date endAt;//*endAt 结束时间
	private float endPrice; //*endPrice 封定价 封规
	private int startPrice; //*startPrice 开价
	/**
	 * This is stored as an int, while AuctionImmediateModel keeps its current price as a double,
	 * so a fractional live price must be rounded by the caller before it fits here.
	 */
	private int currentPrice;//起拍价
	/**
	 * Defaults to 0 when no user id has been set, which cannot be told apart from a real id of 0.
	 */
	private int maxPriceUserId;
	
	private int auctionTimes;//竞价次数
	private int buyerChargeFee;//用户买进手续费  1% 或者固定值
	/**
	 * setTotalAmount stores whatever it is given; the total is not recomputed here from
	 * currentPrice and buyerChargeFee.
	 */
	private double totalAmount;//合计
	public int getAuctionTimes() {
		return auctionTimes;
	}


	public int getAuctionsCharacterId() {
		return auctionsCharacterId;
	}


	public int getBuyerChargeFee() {
		return buyerChargeFee;
	}


	public String getCharacterDesc() {
		return characterDesc;
	}

	public int getCurrentPrice() {
		return currentPrice;
	}

	public Date getEndAt() {
		return endAt;
	}

	public float getEndPrice() {
		return endPrice;
	}


	public int getGoodsCategoriesId() {
		return goodsCategoriesId;
	}


	public String getId() {
		return id;
	}


	public int getInitPrice() {
		return initPrice;
	}

	public int getIsAuctionRemind() {
		return isAuctionRemind;
	}

	public int getIsOfferPrice() {
		return isOfferPrice;
	}

	public int getMaxPriceUserId() {
		return maxPriceUserId;
	}

	public String getMeassure() {
		return meassure;
	}

	public String getName() {
		return name;
	}

	public int getPicLength() {
		return picLength;
	}

	public float getPicLengthWidthRatio() {
		return picLengthWidthRatio;
	}

	public int getPicWidth() {
		return picWidth;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public Date getPreviewAt() {
		return previewAt;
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

	public String getSubName() {
		return subName;
	}
	public double getTotalAmount() {
		return totalAmount;
	}

	public void setAuctionTimes(int auctionTimes) {
		this.auctionTimes = auctionTimes;
	}

	public void setAuctionsCharacterId(int auctionsCharacterId) {
		this.auctionsCharacterId = auctionsCharacterId;
	}

	public void setBuyerChargeFee(int buyerChargeFee) {
		this.buyerChargeFee = buyerChargeFee;
	}

	public void setCharacterDesc(String characterDesc) {
		this.characterDesc = characterDesc;
	}
	public void setCurrentPrice(int currentPrice) {
		this.currentPrice = currentPrice;
	}

	public void setEndAt(Date endAt) {
		this.endAt = endAt;
	}

	public void setEndPrice(float endPrice) {
		this.endPrice = endPrice;
	}

	public void setGoodsCategoriesId(int goodsCategoriesId) {
		this.goodsCategoriesId = goodsCategoriesId;
	}

	public void setId(String id) {
		this.id = id;
	}
	public void setInitPrice(int initPrice) {
		this.initPrice = initPrice;
	}
	public void setIsAuctionRemind(int isAuctionRemind) {
		this.isAuctionRemind = isAuctionRemind;
	}

	public void setIsOfferPrice(int isOfferPrice) {
		this.isOfferPrice = isOfferPrice;
	}

	public void setMaxPriceUserId(int maxPriceUserId) {
		this.maxPriceUserId = maxPriceUserId;
	}



	public void setMeassure(String meassure) {
		this.meassure = meassure;
	}

	public void setName(String name) {
		this.name = name;
	}

	
	public void setPicLength(int picLength) {
		this.picLength = picLength;
	}

	public void setPicLengthWidthRatio(float picLengthWidthRatio) {
		this.picLengthWidthRatio = picLengthWidthRatio;
	}

	public void setPicWidth(int picWidth) {
		this.picWidth = picWidth;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setPreviewAt(Date previewAt) {
		this.previewAt = previewAt;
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

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
	
}
