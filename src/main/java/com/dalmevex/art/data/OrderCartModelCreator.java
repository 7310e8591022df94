/*
 * Rebuilds OrderCartModel instances from a Parcel for its CREATOR field, reading values in exactly
 * the order writeToParcel wrote them.
 */
package com.dalmevex.art.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

class OrderCartModelCreator implements Parcelable.Creator<OrderCartModel> {

	@Override
	public OrderCartModel createFromParcel(Parcel source) {
		OrderCartModel modle = new OrderCartModel() ;
		modle.goodsNumber = source.readInt() ;
		modle.id = source.readInt() ;
		modle.limitNumber = source.readInt() ;
		modle.saleNumber = source.readInt() ;
		modle.sellState = source.readInt() ;
		
		modle.promotionsPrice = source.readFloat() ;
		modle.sellPrice = source.readFloat() ;
		modle.goodsPrice = source.readFloat() ;
		
		// This always produces a Date: a stored 0 gives the epoch instant, so a model read from a
		// parcel never has a null updateAt.
		modle.updateAt = new Date(source.readLong()) ;
		
		modle.goodsId = source.readString() ;
		modle.goodsName = source.readString() ;
		modle.pictureUrl = source.readString() ;
		modle.status = source.readString() ;
		return modle;
	}

	@Override
	public OrderCartModel[] newArray(int size) {
		// Returns an array of nulls of the requested size, as Parcelable.Creator expects for typed
		// array reads.
		return new OrderCartModel[size];
	}

}
