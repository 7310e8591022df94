/*
 * Plain holder for one auction lot: identity and names, category and character references, prices
 * and fees as ints, picture size and URL, auction times as java.util.Date, and a status string.
 * Every accessor reads or assigns its field directly, with no checks and no values derived from
 * one another.
 */
package com.dalmevex.art.data;

import java.util.Date;

/**
 * @ClassName: LotsModel
 * @Description: 艺术品(拍品)
 */
public class LotsModel {

    /**
     * auctionTimes and the two id references are ints, so an unset value reads as 0.
     */
    private int auctionTimes;
    private int auctionsCharacterId;
    /**
     * Prices, fees and totalAmount are whole-number ints; nothing here relates currentPrice to
     * startPrice or totalAmount to the other amounts.
     */
    private int buyerChargeFee;
    private String characterDesc;
    private int currentPrice;
    /**
     * The three Date fields keep whatever object the setter received, and the getters hand back
     * that same object, so mutating a returned Date changes this lot's time too. Nothing checks
     * that previewAt comes before startAt or that startAt comes before endAt.
     */
    private Date endAt;
    private int goodsCategoriesId;
    private String id;
    private String meassure;
    private String name;
    private int picLength;
    /**
     * This is a boxed Double, so unlike the int sizes it can be null, and unboxing an unset ratio
     * into a double throws NullPointerException. It is stored on its own and is not computed from
     * picLength and picWidth; setting those to 400 and 200 leaves the ratio unchanged.
     */
    private Double picLengthWidthRatio;
    private int picWidth;
    private String pictureUrl;
    private Date previewAt;
    private Date startAt;
    private int startPrice;
    /**
     * status is a free-form String; no set of allowed values is enforced here.
     */
    private String status;
    private String subName;
    private int totalAmount;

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

    public int getGoodsCategoriesId() {
        return goodsCategoriesId;
    }

    public String getId() {
        return id;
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

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Double getPicLengthWidthRatio() {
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

    public int getTotalAmount() {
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

    public void setGoodsCategoriesId(int goodsCategoriesId) {
        this.goodsCategoriesId = goodsCategoriesId;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setPicLengthWidthRatio(Double picLengthWidthRatio) {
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

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

}
