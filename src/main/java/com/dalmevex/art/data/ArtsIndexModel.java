/*
 * Serializable, cloneable bean holding the core story fields also found in ArtDetailModel, plus an
 * int type for which the constants ITEM (0) and SECTION (1) name two values. Fields are set and
 * read unchanged, and clone gives callers an independent copy of the primitive fields.
 */
package com.dalmevex.art.data;

import java.io.Serializable;
import java.util.Date;

public class ArtsIndexModel implements Serializable,Cloneable{
	/**
	 * setType accepts any int, and nothing here limits type to these two values. A new instance
	 * reads as ITEM because the int field defaults to 0.
	 */
	public static final int ITEM = 0;  
    public static final int SECTION = 1;  
  
    private int type;  
	private static final long serialVersionUID = -7060210544600464481L;
	private int id;
	private int artsId;
	private String arts;
	private String storyTitle;
	private String storyPicUrl;
	private int storyLikeNum;
	private int storyCommentNum;
	private String isShow;
	private Date createAt;
	private String currentTitle;
	
	
	
	
	@Override
    public Object clone() throws CloneNotSupportedException 
    {  
        // Object.clone makes a shallow copy: the ints, including type, are duplicated, but the
        // copy shares the same createAt Date and String references. Mutating that Date through
        // either object therefore affects both. Because the class implements Cloneable,
        // super.clone does not throw here, yet callers still have to handle the declared checked
        // exception.
        return (ArtsIndexModel)super.clone();  
    }
	public String getArts() {
		return arts;
	}
	public int getArtsId() {
		return artsId;
	}
	public Date getCreateAt() {
		return createAt;
	}
	public String getCurrentTitle() {
		return currentTitle;
	}
	public int getId() {
		return id;
	}
	public String getIsShow() {
		return isShow;
	}
	public int getStoryCommentNum() {
		return storyCommentNum;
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
	public int getType() {
		return type;
	}
	public void setArts(String arts) {
		this.arts = arts;
	}
	public void setArtsId(int artsId) {
		this.artsId = artsId;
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
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public void setStoryCommentNum(int storyCommentNum) {
		this.storyCommentNum = storyCommentNum;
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
	public void setType(int type) {
		this.type = type;
	}
	
	

}
