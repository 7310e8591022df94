/*
 * Holds metadata for one picture attached to a goods item, with plain getters and setters: its
 * storage path, owning goods id, creator and updater names and dates, file size, display order,
 * pixel dimensions, name and status. Dates, order and status are kept as raw strings, so any
 * parsing or comparison happens in the code that reads them.
 */
package com.dalmevex.art.data;

public class AuctionPicModel {
/**
 * id is an int while goodsid is a String, so the two cannot be compared directly.
 */
private int id;
private String pricturepath;
private String goodsid;
private String createname;
private String createdate;
private String updatedate;
private double pricturesize;
/**
 * This is a string, so sorting by it compares text: "10" sorts before "2" unless the caller parses
 * it first.
 */
private String prictureorder;
private int picWidth;
private int picLength;
private String pricturename;
private String status;
private String updatename;
public String getCreatedate() {
	return createdate;
}
public String getCreatename() {
	return createname;
}
public String getGoodsid() {
	return goodsid;
}
public int getId() {
	return id;
}
public int getPicLength() {
	return picLength;
}
public int getPicWidth() {
	return picWidth;
}
public String getPricturename() {
	return pricturename;
}
public String getPrictureorder() {
	return prictureorder;
}
public String getPricturepath() {
	return pricturepath;
}
public double getPricturesize() {
	return pricturesize;
}
public String getStatus() {
	return status;
}
public String getUpdatedate() {
	return updatedate;
}
public String getUpdatename() {
	return updatename;
}
public void setCreatedate(String createdate) {
	this.createdate = createdate;
}
public void setCreatename(String createname) {
	this.createname = createname;
}
public void setGoodsid(String goodsid) {
	this.goodsid = goodsid;
}
public void setId(int id) {
	this.id = id;
}
public void setPicLength(int picLength) {
	this.picLength = picLength;
}
public void setPicWidth(int picWidth) {
	this.picWidth = picWidth;
}
public void setPricturename(String pricturename) {
	this.pricturename = pricturename;
}

public void setPrictureorder(String prictureorder) {
	this.prictureorder = prictureorder;
}
public void setPricturepath(String pricturepath) {
	this.pricturepath = pricturepath;
}
public void setPricturesize(double pricturesize) {
	this.pricturesize = pricturesize;
}

public void setStatus(String status) {
	this.status = status;
}
public void setUpdatedate(String updatedate) {
	this.updatedate = updatedate;
}
public void setUpdatename(String updatename) {
	this.updatename = updatename;
}

}
