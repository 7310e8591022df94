/*
 * Holds a single picture URL for one article image.
 */
package com.dalmevex.art.data;

/**
 * 文章图片
 */
public class ArtPicsModel {

	private String pictureUrl;

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
}
