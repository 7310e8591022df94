/*
 * Carries the text and ids for one goods' details and can be written to, and rebuilt from, a
 * Parcel. writeToParcel writes seven strings and one int in a fixed order. The Parcel constructor,
 * reached through ShopingGoodsDetailsCreator, reads them back in that same order, so the two must
 * change together.
 */
package com.dalmevex.art.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopingGoodsDetails implements Parcelable {
	private String createName ;
	 private String createAt;
	    private String upStringAt;
		private String descs ;
	 private String descApp;
		private String goodsId ;
		private int id ;
		private String upStringName;
		

    /**
     * Creates an empty instance whose fields are filled later through the setters.
     */
    public ShopingGoodsDetails() {
	}
	
	/**
	 * id is the only int, read between goodsId and upStringName; moving it relative to the string
	 * reads would shift every value after it.
	 */
	public ShopingGoodsDetails(Parcel source){
		createName = source.readString() ;
		createAt = source.readString() ;
		upStringAt = source.readString() ;
		descs = source.readString() ;
		descApp = source.readString() ;
		
		goodsId = source.readString() ;
		id = source.readInt() ;
		
		upStringName = source.readString() ;
	}
	
	/**
	 * Returns the same static CREATOR that Android looks up by field name.
	 */
	public static Parcelable.Creator<ShopingGoodsDetails> getCreator() {
		return CREATOR;
	}



	public static final Parcelable.Creator<ShopingGoodsDetails> CREATOR = new ShopingGoodsDetailsCreator();
	
	
	/**
	 * Zero tells the parcel system that no file descriptors are written.
	 */
	public int describeContents() {
		return 0;
	}

	// same order as read by the Parcel constructor
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(createName) ;
		dest.writeString(createAt) ;
		dest.writeString(upStringAt) ;
		dest.writeString(descs) ;
		dest.writeString(descApp) ;
		dest.writeString(goodsId) ;
		dest.writeInt(id) ;
		dest.writeString(upStringName) ;
	}

	public String getCreateAt() {
		return createAt;
	}

	public String getCreateName() {
		return createName;
	}

	public String getDescApp() {
		return descApp;
	}

	public String getDescs() {
		return descs;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public int getId() {
		return id;
	}

	public String getUpStringAt() {
		return upStringAt;
	}

	public String getUpStringName() {
		return upStringName;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setDescApp(String descApp) {
		this.descApp = descApp;
	}

	public void setDescs(String descs) {
		this.descs = descs;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUpStringAt(String upStringAt) {
		this.upStringAt = upStringAt;
	}

	public void setUpStringName(String upStringName) {
		this.upStringName = upStringName;
	}
	
}
