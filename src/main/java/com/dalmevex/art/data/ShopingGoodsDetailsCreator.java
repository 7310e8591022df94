/*
 * Backs ShopingGoodsDetails.CREATOR: it hands each rebuild to the Parcel constructor and supplies
 * typed arrays of nulls.
 */
package com.dalmevex.art.data;

import android.os.Parcel;
import android.os.Parcelable;

class ShopingGoodsDetailsCreator implements Parcelable.Creator<ShopingGoodsDetails>{

	public ShopingGoodsDetails createFromParcel(Parcel source) {
		return new ShopingGoodsDetails(source);
	}

	public ShopingGoodsDetails[] newArray(int size) {
		return new ShopingGoodsDetails[size] ;
	}

}
