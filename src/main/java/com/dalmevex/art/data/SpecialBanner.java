/*
 * Serializable banner entry: id, image URL, a type code, a link URL, subject, remark, and online
 * and offline times. Type and times are strings, and nothing here decides whether a banner is
 * live.
 */
package com.dalmevex.art.data;

import java.io.Serializable;

/**
 * 专题banner
 */
public class SpecialBanner implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String bannerUrl;
	/**
	 * A string code, so compare with string values such as "51" rather than ints.
	 */
	private String bannerType;//51专题商品,52网页,53拍卖专场
	private String linkUrl;
	private String subject;
	private String remark;
	/**
	 * Raw strings; nothing here parses them or checks the current time against them.
	 */
	private String onlineAt;
	private String offlineAt;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public String getBannerType() {
		return bannerType;
	}

	public void setBannerType(String bannerType) {
		this.bannerType = bannerType;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOnlineAt() {
		return onlineAt;
	}

	public void setOnlineAt(String onlineAt) {
		this.onlineAt = onlineAt;
	}

	public String getOfflineAt() {
		return offlineAt;
	}

	public void setOfflineAt(String offlineAt) {
		this.offlineAt = offlineAt;
	}
}
