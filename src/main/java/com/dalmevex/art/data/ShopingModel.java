/*
 * Holds one product listing (attributes, category, time window, identifiers, names, picture URL
 * and size, price and available quantity) behind plain getters and setters. The class is both
 * Serializable and Parcelable. Unparceling goes through CREATOR.createFromParcel, which calls the
 * Parcel constructor to fill the fields by reading them in a fixed order.
 */
package com.dalmevex.art.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class ShopingModel implements Parcelable,Serializable {
	private String attrs;
	private int categoriesId;
	private Date startAt;
	private Date endAt;
	private String goodsNo;
	private String goodsStatus;
	private String id;
	private String name;
	private String notHigthtName;
	private String pictureUrl;
	private String subName;
	private int sellingPrice;
	private int picLength;
	private int picWidth;
	private int saleNumber;//可售数量, 0为已售完
	/**
	 * This ratio is set and read on its own and is not computed from picLength and picWidth here,
	 * so changing either dimension leaves it as it was.
	 */
	private double picLengthWidthRatio;
	public int getPicWidth() {
		return picWidth;
	}
	public void setPicWidth(int picWidth) {
		this.picWidth = picWidth;
	}
	public int getPicLength() {
		return picLength;
	}
	public void setPicLength(int picLength) {
		this.picLength = picLength;
	}
	public double getPicLengthWidthRatio() {
		return picLengthWidthRatio;
	}
	public void setPicLengthWidthRatio(double picLengthWidthRatio) {
		this.picLengthWidthRatio = picLengthWidthRatio;
	}
	public int getSaleNumber() {
		return saleNumber;
	}
	public void setSaleNumber(int saleNumber) {
		this.saleNumber = saleNumber;
	}
	public int getSellingPrice() {
		return sellingPrice;
	}
	public void setSellingPrice(int sellingPrice) {
		this.sellingPrice = sellingPrice;
	}
	public String getAttrs() {
		return attrs;
	}
	public void setAttrs(String attrs) {
		this.attrs = attrs;
	}
	public int getCategoriesId() {
		return categoriesId;
	}
	public void setCategoriesId(int categoriesId) {
		this.categoriesId = categoriesId;
	}
	public Date getStartAt() {
		return startAt;
	}
	public void setStartAt(Date startAt) {
		this.startAt = startAt;
	}
	public Date getEndAt() {
		return endAt;
	}
	public void setEndAt(Date endAt) {
		this.endAt = endAt;
	}
	public String getGoodsNo() {
		return goodsNo;
	}
	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}
	public String getGoodsStatus() {
		return goodsStatus;
	}
	public void setGoodsStatus(String goodsStatus) {
		this.goodsStatus = goodsStatus;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNotHigthtName() {
		return notHigthtName;
	}
	public void setNotHigthtName(String notHigthtName) {
		this.notHigthtName = notHigthtName;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getSubName() {
		return subName;
	}
	public void setSubName(String subName) {
		this.subName = subName;
	}
	/**
	 * Returns the same static CREATOR instance every time, so callers share one factory.
	 */
	public static Parcelable.Creator<ShopingModel> getCreator() {
		return CREATOR;
	}
	@Override
	public int describeContents() {
		// Zero tells Android that the flattened form contains no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
	/**
	 * Leaves every reference field null and every numeric field 0 until the setters are called.
	 */
	public ShopingModel() {}
	
	/**
	 * Parcel values are positional, so these reads must keep this exact order and these types;
	 * reading one value out of place shifts every later field.
	 */
	public ShopingModel(Parcel source) {
		this.attrs =source.readString();
		this.categoriesId=source.readInt();
		// Each date is read as a long of epoch milliseconds, so after unparceling startAt and
		// endAt are never null, even when the sender had no date.
		this.startAt =new Date(source.readLong());
		this.endAt =new Date(source.readLong());
		this.goodsNo =source.readString();
		this.goodsStatus =source.readString();
		this.id =source.readString();
		this.name =source.readString();
		this.notHigthtName =source.readString();
		this.pictureUrl =source.readString();
		this.subName =source.readString();
		this.sellingPrice=source.readInt();
		this.picLength=source.readInt();
		this.picWidth=source.readInt();
		this.picLengthWidthRatio=source.readDouble();
	}
	
	/**
	 * Android finds this factory by reflection, so it must stay public, static, final and named
	 * CREATOR.
	 */
	public static final Parcelable.Creator<ShopingModel> CREATOR = new Creator<ShopingModel>() {
		
		@Override
		public ShopingModel[] newArray(int size) {
			// The returned array holds only nulls; Android fills it with createFromParcel results.
			return new ShopingModel[size];
		}
		
		@Override
		public ShopingModel createFromParcel(Parcel source) {
			return new ShopingModel(source);
		}
	};

}
