/*
 * Mutable data holder for a sale listing, where each getter and setter just stores and returns its
 * field unchanged. Unlike the order model, it is neither Parcelable nor Serializable.
 */
package com.dalmevex.art.business.account.auction;

import java.util.Date;

public class AuctionSaleingModel {

    /**
     * Starts at 0, and the other fields start as null until set; no range checks are applied.
     */
    private float bidPice;
    /**
     * Kept as text; nothing here reads its value.
     */
    private String isMax;
    private Date endAt;
    private String name;
    private String pictureUrl;
    private String auctionId;

    public AuctionSaleingModel() {
    }

    public float getBidPice() {
        return bidPice;
    }

    public void setBidPice(float bidPice) {
        this.bidPice = bidPice;
    }

    public String getIsMax() {
        return isMax;
    }

    public void setIsMax(String isMax) {
        this.isMax = isMax;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getEndAt() {
        return endAt;
    }

    public void setEndAt(Date endAt) {
        this.endAt = endAt;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }

}
