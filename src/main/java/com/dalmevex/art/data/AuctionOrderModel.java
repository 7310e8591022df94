/*
 * Describes one auction order: its payment deadline and dates, total amount, deferred-shipment
 * flag and logistics details. It can pass between Android components as a Parcelable or through
 * Java serialization. writeToParcel flattens the fields in a fixed order, and
 * AuctionOrderModelCreator, exposed as CREATOR, reads them back in that same order, so adding or
 * reordering a field means changing both places together. Java serialization relies on the
 * declared serialVersionUID instead.
 */
package com.dalmevex.art.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class AuctionOrderModel implements Parcelable,Serializable {
	/**
	 * Keeps serialized forms readable while the field layout stays compatible; changing this value
	 * makes previously serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 4718677744131420228L;
	/**
	 * The fields are package-private so that AuctionOrderModelCreator, in the same package, can
	 * assign them directly while rebuilding an object from a Parcel.
	 */
	int orderId;
	Date limitPayDate;//limitPayDate  最晚支付日期	
	String auctionId; 	
	Date endAt; 	//endAt     	自动到期时间
	float totalAmount; 	//totalAmount  	总金额
	String isDeferShipment;	 //isDeferShipment   	是否延期发货 0：否；1：是；
	Date createDate;   	//   createDate   		支付日期
	String pictureUrl; 	//pictureUrl 图片
	String name; 	//name  拍品名称
	String thirdLogicticCompany;	//      thirdLogicticCompany   	物流公司
	String thirdLogicticNo;	//      thirdLogicticNo   	物流编号
	String logisticStatus;  //logisticStatus 	物流状态
	Date payDate;  	//payDate   		支付日期
	
         
	
	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}
	public String getAuctionId() {
		return auctionId;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public Date getEndAt() {
		return endAt;
	}
	public String getIsDeferShipment() {
		return isDeferShipment;
	}
	public Date getLimitPayDate() {
		return limitPayDate;
	}
	
	public String getLogisticStatus() {
		return logisticStatus;
	}
	public String getName() {
		return name;
	}

	public int getOrderId() {
		return orderId;
	}
	public Date getPayDate() {
		return payDate;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public String getThirdLogicticCompany() {
		return thirdLogicticCompany;
	}
	public String getThirdLogicticNo() {
		return thirdLogicticNo;
	}
	public float getTotalAmount() {
		return totalAmount;
	}
	public void setAuctionId(String auctionId) {
		this.auctionId = auctionId;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public void setEndAt(Date endAt) {
		this.endAt = endAt;
	}
	public void setIsDeferShipment(String isDeferShipment) {
		this.isDeferShipment = isDeferShipment;
	}
	public void setLimitPayDate(Date limitPayDate) {
		this.limitPayDate = limitPayDate;
	}

	public void setLogisticStatus(String logisticStatus) {
		this.logisticStatus = logisticStatus;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public void setThirdLogicticCompany(String thirdLogicticCompany) {
		this.thirdLogicticCompany = thirdLogicticCompany;
	}

	
	public void setThirdLogicticNo(String thirdLogicticNo) {
		this.thirdLogicticNo = thirdLogicticNo;
	}

	
	public void setTotalAmount(float totalAmount) {
		this.totalAmount = totalAmount;
	}

	
	@Override
	public String toString() {
		return "AuctionOrderModel [orderId=" + orderId + ", limitPayDate="
				+ limitPayDate + ", auctionId=" + auctionId + ", endAt=" + endAt
				+ ", totalAmount=" + totalAmount + ", isDeferShipment="
				+ isDeferShipment + ", createDate=" + createDate
				+ ", pictureUrl=" + pictureUrl + ", name=" + name
				+ ", thirdLogicticCompany=" + thirdLogicticCompany
				+ ", thirdLogicticNo=" + thirdLogicticNo + ", logisticStatus="
				+ logisticStatus + ", payDate=" + payDate + "]";
	}

	/**
	 * Android looks up this static field by name to recreate instances from a Parcel.
	 */
	public static final Creator<AuctionOrderModel> CREATOR = new AuctionOrderModelCreator();
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(orderId);
		// null dates are written as 0
		dest.writeLong(limitPayDate==null?0:limitPayDate.getTime());
		dest.writeString(auctionId);
		// The creator turns each 0 back into new Date(0) rather than null, so a missing end date
		// comes back as the epoch instant. The same happens for createDate and payDate.
		dest.writeLong(endAt==null?0:endAt.getTime());
		// The float total is written with writeFloat and must be read with readFloat at the same
		// position.
		dest.writeFloat(totalAmount);
		dest.writeString(isDeferShipment);
		dest.writeLong(createDate==null?0:createDate.getTime());
		dest.writeString(pictureUrl);
		dest.writeString(name);
		dest.writeString(thirdLogicticCompany);
		dest.writeString(thirdLogicticNo);
		dest.writeString(logisticStatus);
		dest.writeLong(payDate==null?0:payDate.getTime());
	}
	

}
