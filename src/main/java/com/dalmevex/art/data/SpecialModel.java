/*
 * Holds one special's display data: show and preview flags as strings, an ad picture link,
 * description, summary and name, and its run and preview periods as Date values. It is
 * Serializable but does not implement Parcelable and has no CREATOR, so its Parcel constructor
 * runs only when code calls it explicitly with a Parcel.
 */
package com.dalmevex.art.data;

import android.os.Parcel;

import java.io.Serializable;
import java.util.Date;

public class SpecialModel implements Serializable{
	
	private String isShow;
	private int id;
	private String specialAdPictureUrl;
	private Date startAt;
	private Date endAt;
	private Date endPreviewAt;
	private String isPreview;
	private String description;
	private String specialSummary;
	private String name;
	private Date startPreviewAt;
	private int specialBidNum;
	private int status;
	private String remark;
	public SpecialModel()
	{
		
	}
	/**
	 * Reads in a fixed order: a string, an int, a string, three longs for startAt, endAt and
	 * endPreviewAt, four strings, then one long for startPreviewAt. specialBidNum, status and
	 * remark are not read and stay 0 or null.
	 */
	public SpecialModel(Parcel parcel)
    {
		isShow=parcel.readString();
		id=parcel.readInt();
		specialAdPictureUrl=parcel.readString();
		// Each long is taken as milliseconds since the epoch. A written 0 therefore gives a Date
		// at the epoch start, never null.
		startAt=new Date(parcel.readLong());
		endAt=new Date(parcel.readLong());
		endPreviewAt=new Date(parcel.readLong());
		isPreview=parcel.readString();
		description=parcel.readString();
		specialSummary=parcel.readString();
		name=parcel.readString();
		startPreviewAt=new Date(parcel.readLong());
    }
	public String getDescription() {
		return description;
	}
	public Date getEndAt() {
		return endAt;
	}
	public Date getEndPreviewAt() {
		return endPreviewAt;
	}
	public int getId() {
		return id;
	}
	public String getIsPreview() {
		return isPreview;
	}
	public String getIsShow() {
		return isShow;
	}
	public String getName() {
		return name;
	}
	public String getSpecialAdPictureUrl() {
		return specialAdPictureUrl;
	}
	public int getSpecialBidNum() {
		return specialBidNum;
	}
	public String getSpecialSummary() {
		return specialSummary;
	}
	public Date getStartAt() {
		return startAt;
	}
	public Date getStartPreviewAt() {
		return startPreviewAt;
	}
	public int getStatus() {
		return status;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setEndAt(Date endAt) {
		this.endAt = endAt;
	}
	public void setEndPreviewAt(Date endPreviewAt) {
		this.endPreviewAt = endPreviewAt;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsPreview(String isPreview) {
		this.isPreview = isPreview;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSpecialAdPictureUrl(String specialAdPictureUrl) {
		this.specialAdPictureUrl = specialAdPictureUrl;
	}
	public void setSpecialBidNum(int specialBidNum) {
		this.specialBidNum = specialBidNum;
	}
	public void setSpecialSummary(String specialSummary) {
		this.specialSummary = specialSummary;
	}
	public void setStartAt(Date startAt) {
		this.startAt = startAt;
	}
	public void setStartPreviewAt(Date startPreviewAt) {
		this.startPreviewAt = startPreviewAt;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	
}
