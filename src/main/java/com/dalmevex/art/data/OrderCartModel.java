/*
 * Holds one cart line for an order as a mutable bean that can pass between Android components
 * either as a Parcel or through Java serialization. writeToParcel writes the fields in a fixed
 * order: five ints, three floats, one long and four strings. OrderCartModelCreator reads them back
 * in that same order by assigning the package-private fields directly. Adding or reordering a
 * field means changing both places together; otherwise every later value read from the parcel
 * lands in the wrong field.
 */
package com.dalmevex.art.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class OrderCartModel implements Parcelable, Serializable {

	/**
	 * Java serialization compares this id on read, so changing it makes previously serialized
	 * instances fail to load.
	 */
	private static final long serialVersionUID = 8689378585738487251L;

	/**
	 * Android looks up this static field by name when it rebuilds instances from a Parcel.
	 */
	public static final Parcelable.Creator<OrderCartModel> CREATOR = new OrderCartModelCreator() ;
	
	/**
	 * Fields are package-private so the creator in the same package can fill them without setters.
	 */
	int goodsNumber ;
	int id ; 
	int limitNumber ; 
	int saleNumber ;
	int sellState ;
	
	float promotionsPrice ;
	float sellPrice ;
	float goodsPrice ;
	
	Date updateAt ;
	
	String goodsId ;
	String goodsName ;
	String pictureUrl ;
	String status ;
	
	/**
	 * Returns the class-wide serialization id and touches no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public int getGoodsNumber() {
		return goodsNumber;
	}

	public float getGoodsPrice() {
		return goodsPrice;
	}

	public int getId() {
		return id;
	}

	public int getLimitNumber() {
		return limitNumber;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public float getPromotionsPrice() {
		return promotionsPrice;
	}

	public int getSaleNumber() {
		return saleNumber;
	}

	public float getSellPrice() {
		return sellPrice;
	}

	public int getSellState() {
		return sellState;
	}

	public String getStatus() {
		return status;
	}

	public Date getUpdateAt() {
		return updateAt;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public void setGoodsPrice(float goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLimitNumber(int limitNumber) {
		this.limitNumber = limitNumber;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setPromotionsPrice(float promotionsPrice) {
		this.promotionsPrice = promotionsPrice;
	}

	public void setSaleNumber(int saleNumber) {
		this.saleNumber = saleNumber;
	}

	public void setSellPrice(float sellPrice) {
		this.sellPrice = sellPrice;
	}

	public void setSellState(int sellState) {
		this.sellState = sellState;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUpdateAt(Date updateAt) {
		this.updateAt = updateAt;
	}

	@Override
	public int describeContents() {
		// Zero tells the parcel system that no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(goodsNumber) ;
		dest.writeInt(id) ;
		dest.writeInt(limitNumber) ;
		dest.writeInt(saleNumber) ;
		dest.writeInt(sellState) ;
		
		dest.writeFloat(promotionsPrice) ;
		dest.writeFloat(sellPrice) ;
		dest.writeFloat(goodsPrice) ;
		
		// Parcel has no Date type, so the time is stored as epoch milliseconds. A null updateAt is
		// written as 0, and the creator turns that into a Date at 0 ms rather than back into null.
		dest.writeLong(updateAt == null ? 0 : updateAt.getTime()) ;
		
		dest.writeString(goodsId) ;
		dest.writeString(goodsName) ;
		dest.writeString(pictureUrl) ;
		dest.writeString(status) ;
	}

}
