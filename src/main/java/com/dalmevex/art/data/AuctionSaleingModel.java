/*
 * A row describing an auction lot, with plain accessors and no logic: its id, a bid price, an end
 * time, an isMax flag, a name and a picture.
 */
package com.dalmevex.art.data;

import java.util.Date;

public class AuctionSaleingModel {
private String auctionId;
private float bidPice;
private Date endAt;
/**
 * isMax is a String, so callers compare its text; nothing here defines which values it accepts.
 */
private String isMax;
private String name;
private String pictureUrl;

public String getAuctionId() {
	return auctionId;
}
public float getBidPice() {
	return bidPice;
}
public Date getEndAt() {
	return endAt;
}
public String getIsMax() {
	return isMax;
}
public String getName() {
	return name;
}
public String getPictureUrl() {
	return pictureUrl;
}
public void setAuctionId(String auctionId) {
	this.auctionId = auctionId;
}

public void setBidPice(float bidPice) {
	this.bidPice = bidPice;
}
public void setEndAt(Date endAt) {
	this.endAt = endAt;
}
public void setIsMax(String isMax) {
	this.isMax = isMax;
}
public void setName(String name) {
	this.name = name;
}
public void setPictureUrl(String pictureUrl) {
	this.pictureUrl = pictureUrl;
}

}
