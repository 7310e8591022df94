/*
 * Serializable bean for one entry with picture description and URLs, user fields, counters, flags
 * and image dimensions. Most accessors pass values straight through. isCollect is the exception:
 * it is stored as a string but exposed as an int through parsing and formatting. picLength,
 * picWidth and picLengthWidthRatio are three independent fields, so setting a dimension never
 * recomputes the ratio.
 */
package com.dalmevex.art.data;

import java.io.Serializable;

public class ArtsModel implements Serializable {

	private static final long serialVersionUID = -7060210544600464481L;
	private int id;
	private int userId;
	private String pictureDesc;
	private String pictureUrls;
	private int pv;
	private int sharePv;
	private String userUrl;
	private String userName;
	private int fansPv;
	private int likePv;
	private String userState;
	/**
	 * createAt is a String here, not the Date used by ArtDetailModel and ArtsIndexModel, so no
	 * date parsing happens in this class.
	 */
	private String createAt;
	private String goodsCategories;
	private String isLike;
	private String isCollect;
	private float picLength;
	private float picWidth;
	private float picLengthWidthRatio;

	public String getCreateAt() {
		return createAt;
	}

	public int getFansPv() {
		return fansPv;
	}

	public String getGoodsCategories() {
		return goodsCategories;
	}

	public int getId() {
		return id;
	}

	/**
	 * Parses the stored text back to an int: after setIsCollect(1) the field holds "1" and this
	 * returns 1. Integer.parseInt throws NumberFormatException when the field is null, as on a new
	 * instance, or when it holds non-numeric text.
	 */
	public int getIsCollect() {
		return Integer.parseInt(isCollect);
	}

	public String getIsLike() {
		return isLike;
	}

	public int getLikePv() {
		return likePv;
	}

	public float getPicLength() {
		return picLength;
	}

	public float getPicLengthWidthRatio() {
		return picLengthWidthRatio;
	}

	public float getPicWidth() {
		return picWidth;
	}

	public String getPictureDesc() {
		return pictureDesc;
	}

	public String getPictureUrls() {
		return pictureUrls;
	}
	
	public int getPv() {
		return pv;
	}

	public int getSharePv() {
		return sharePv;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserState() {
		return userState;
	}

	public String getUserUrl() {
		return userUrl;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public void setFansPv(int fansPv) {
		this.fansPv = fansPv;
	}

	public void setGoodsCategories(String goodsCategories) {
		this.goodsCategories = goodsCategories;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsCollect(int i) {
		// Stores the decimal text of i; for example, -3 becomes "-3", which getIsCollect parses
		// back to -3.
		this.isCollect = i + "";
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public void setLikePv(int likePv) {
		this.likePv = likePv;
	}

	public void setPicLength(float picLength) {
		this.picLength = picLength;
	}

	/**
	 * Stored as given: with picLength 300 and picWidth 200 the ratio stays whatever was last set
	 * here, not 1.5, unless a caller computes and sets that value.
	 */
	public void setPicLengthWidthRatio(float picLengthWidthRatio) {
		this.picLengthWidthRatio = picLengthWidthRatio;
	}

	public void setPicWidth(float picWidth) {
		this.picWidth = picWidth;
	}

	public void setPictureDesc(String pictureDesc) {
		this.pictureDesc = pictureDesc;
	}

	public void setPictureUrls(String pictureUrls) {
		this.pictureUrls = pictureUrls;
	}

	public void setPv(int pv) {
		this.pv = pv;
	}

	public void setSharePv(int sharePv) {
		this.sharePv = sharePv;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserState(String userState) {
		this.userState = userState;
	}

	public void setUserUrl(String userUrl) {
		this.userUrl = userUrl;
	}

	@Override
	public String toString() {
		// Prints isCollect as the stored string, so an unset value shows as null here, whereas
		// getIsCollect throws for it.
		return "ArtsModel [id=" + id + ", userId=" + userId + ", pictureDesc="
				+ pictureDesc + ", pictureUrls=" + pictureUrls + ", pv=" + pv
				+ ", sharePv=" + sharePv + ", userUrl=" + userUrl
				+ ", userName=" + userName + ", fansPv=" + fansPv + ", likePv="
				+ likePv + ", userState=" + userState + ", createAt="
				+ createAt + ", goodsCategories=" + goodsCategories
				+ ", isLike=" + isLike + ", isCollect=" + isCollect
				+ ", picLength=" + picLength + ", picLengthWidthRatio="
				+ picLengthWidthRatio + ", picWidth=" + picWidth + "]";
	}
	

}
