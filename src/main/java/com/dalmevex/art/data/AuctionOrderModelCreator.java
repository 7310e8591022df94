/*
 * Rebuilds AuctionOrderModel objects from a Parcel by reading each field in the order
 * writeToParcel wrote them, and makes typed arrays on request.
 */
package com.dalmevex.art.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

class AuctionOrderModelCreator implements Parcelable.Creator<AuctionOrderModel>{

	@Override
	public AuctionOrderModel createFromParcel(Parcel source) {
		AuctionOrderModel orderModel = new AuctionOrderModel();
		// fields are read in the order written by AuctionOrderModel.writeToParcel
		orderModel.orderId  = source.readInt();
		// Every date is wrapped without a check, so one written as 0 for null comes back as new
		// Date(0) rather than null.
		orderModel.limitPayDate = new Date(source.readLong());
		orderModel.auctionId  = source.readString();
		orderModel.endAt =new Date( source.readLong());
		orderModel.totalAmount = source.readFloat();
		orderModel.isDeferShipment = source.readString();
		orderModel.createDate  = new Date( source.readLong());
		orderModel.pictureUrl  = source.readString();
		orderModel.name   = source.readString();
		orderModel.thirdLogicticCompany  = source.readString();
		orderModel.thirdLogicticNo  = source.readString();
		orderModel.logisticStatus = source.readString();
		orderModel.payDate = new Date( source.readLong());
		return orderModel;
	}

	@Override
	public AuctionOrderModel[] newArray(int size) {
		// Every slot of the new array starts as null.
		return new AuctionOrderModel[size];
	}

	

}
