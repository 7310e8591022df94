/*
 * Holds one user's integer counts plus an isCollect flag, read and written only through paired
 * getters and setters. No setter checks its value, so each field keeps whatever int is passed and
 * stays 0 until set.
 */
package com.dalmevex.art.data;

public class UserNumModel {
	private int artNum;
	private int likeNum;
	private int fansNum;
	private int collectNum;
	/**
	 * Stored as an int rather than a boolean, so callers decide which values mean yes and no.
	 */
	private int isCollect;//是否收藏
	
	public int getArtNum() {
		return artNum;
	}
	public int getCollectNum() {
		return collectNum;
	}
	public int getFansNum() {
		return fansNum;
	}
	
	public int getIsCollect() {
		return isCollect;
	}
	public int getLikeNum() {
		return likeNum;
	}
	public void setArtNum(int artNum) {
		this.artNum = artNum;
	}
	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}
	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}
	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}
	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}
}
