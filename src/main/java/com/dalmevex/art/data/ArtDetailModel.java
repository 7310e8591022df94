/*
 * Serializable bean holding one story entry with its counters, flags and timestamp, filled through
 * setters and read back through getters with no conversion or defaults. It carries every field of
 * ArtsIndexModel except type, plus artsPinyin, storyContentUrl, viewerNum, isLike and artsUrl.
 */
package com.dalmevex.art.data;

import java.io.Serializable;
import java.util.Date;

public class ArtDetailModel implements Serializable{
	private static final long serialVersionUID = -4297420638129199626L;
	private int id;
	private int artsId;
	private String arts;
	private String artsPinyin;
	private String storyTitle;
	private String storyPicUrl;
	private String storyContentUrl;
	/**
	 * The int counters start at 0 and are stored exactly as given. Nothing here keeps them
	 * non-negative or in step with one another.
	 */
	private int viewerNum;
	private int storyLikeNum;
	private int storyCommentNum;
	/**
	 * isLike and isShow hold flag values as text. This class neither checks nor converts them, so
	 * any string, or null, is kept.
	 */
	private String isLike;
	private Date createAt;
	private String isShow;
	private String currentTitle;
	private String artsUrl;
	
	
	
	public String getArts() {
		return arts;
	}
	public int getArtsId() {
		return artsId;
	}
	public String getArtsPinyin() {
		return artsPinyin;
	}
	public String getArtsUrl() {
		return artsUrl;
	}
	/**
	 * Returns the stored Date object itself, so calling setTime on the result also changes this
	 * object's createAt.
	 */
	public Date getCreateAt() {
		return createAt;
	}
	public String getCurrentTitle() {
		return currentTitle;
	}
	public int getId() {
		return id;
	}
	public String getIsLike() {
		return isLike;
	}
	public String getIsShow() {
		return isShow;
	}
	public int getStoryCommentNum() {
		return storyCommentNum;
	}
	public String getStoryContentUrl() {
		return storyContentUrl;
	}
	public int getStoryLikeNum() {
		return storyLikeNum;
	}
	public String getStoryPicUrl() {
		return storyPicUrl;
	}
	public String getStoryTitle() {
		return storyTitle;
	}
	public int getViewerNum() {
		return viewerNum;
	}
	public void setArts(String arts) {
		this.arts = arts;
	}
	public void setArtsId(int artsId) {
		this.artsId = artsId;
	}
	public void setArtsPinyin(String artsPinyin) {
		this.artsPinyin = artsPinyin;
	}
	public void setArtsUrl(String artsUrl) {
		this.artsUrl = artsUrl;
	}
	public void setCreateAt(Date createAt) {
		this.createAt = createAt;
	}
	public void setCurrentTitle(String currentTitle) {
		this.currentTitle = currentTitle;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public void setStoryCommentNum(int storyCommentNum) {
		this.storyCommentNum = storyCommentNum;
	}
	public void setStoryContentUrl(String storyContentUrl) {
		this.storyContentUrl = storyContentUrl;
	}
	public void setStoryLikeNum(int storyLikeNum) {
		this.storyLikeNum = storyLikeNum;
	}
	public void setStoryPicUrl(String storyPicUrl) {
		this.storyPicUrl = storyPicUrl;
	}
	public void setStoryTitle(String storyTitle) {
		this.storyTitle = storyTitle;
	}
	public void setViewerNum(int viewerNum) {
		this.viewerNum = viewerNum;
	}
	
	
	
	
}
