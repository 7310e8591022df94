/*
 * Holds one auction order record and carries it between Android components as a Parcelable, or
 * through Java serialization. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, because a Parcel is read back by position. Dates travel as epoch-millisecond
 * longs and strings as nullable strings.
 */
package com.dalmevex.art.business.account.auction;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class AuctionOrderModel implements Parcelable, Serializable{

    /**
     * Fixed so that serialized instances stay readable after recompiling; changing it makes older
     * serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4718677744131420228L;

    private int orderId;

    private Date limitPayDate;

    private String auctionId;

    private Date endAt;

    private float totalAmount;

    /**
     * Kept as text exactly as set; nothing in this class reads or checks its value.
     */
    private String isDeferShipment;
    private Date createDate;
    private String pictureUrl;
    private String name;

    private String thirdLogicticCompany;
    private String thirdLogicticNo;
    private String logisticStatus;
    private Date payDate;

    /**
     * createFromParcel relies on this no-argument constructor to build an empty instance before
     * filling the fields directly.
     */
    public AuctionOrderModel() {
    }

    public int getOrderId() {
        return orderId;
    }
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
    public Date getLimitPayDate() {
        return limitPayDate;
    }
    public void setLimitPayDate(Date limitPayDate) {
        this.limitPayDate = limitPayDate;
    }
    public String getAuctionId() {
        return auctionId;
    }
    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }
    public Date getEndAt() {
        return endAt;
    }
    public void setEndAt(Date endAt) {
        this.endAt = endAt;
    }
    public float getTotalAmount() {
        return totalAmount;
    }
    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }
    public String getIsDeferShipment() {
        return isDeferShipment;
    }
    public void setIsDeferShipment(String isDeferShipment) {
        this.isDeferShipment = isDeferShipment;
    }
    public Date getCreateDate() {
        return createDate;
    }
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
    public String getPictureUrl() {
        return pictureUrl;
    }
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getThirdLogicticCompany() {
        return thirdLogicticCompany;
    }
    public void setThirdLogicticCompany(String thirdLogicticCompany) {
        this.thirdLogicticCompany = thirdLogicticCompany;
    }
    public String getThirdLogicticNo() {
        return thirdLogicticNo;
    }
    public void setThirdLogicticNo(String thirdLogicticNo) {
        this.thirdLogicticNo = thirdLogicticNo;
    }
    public String getLogisticStatus() {
        return logisticStatus;
    }
    public void setLogisticStatus(String logisticStatus) {
        this.logisticStatus = logisticStatus;
    }
    public Date getPayDate() {
        return payDate;
    }
    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeLong(limitPayDate == null?0:limitPayDate.getTime());
        dest.writeString(auctionId);
        dest.writeLong(endAt == null? 0:endAt.getTime());
        dest.writeFloat(totalAmount);
        dest.writeString(isDeferShipment);
        dest.writeLong(createDate == null?0 : createDate.getTime());
        dest.writeString(pictureUrl);
        dest.writeString(name);
        dest.writeString(thirdLogicticCompany);
        dest.writeString(thirdLogicticNo);
        dest.writeString(logisticStatus);
        dest.writeLong(payDate == null?0 : payDate.getTime());
    }

    /**
     * The Android runtime looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<AuctionOrderModel> CREATOR = new Creator<AuctionOrderModel>() {

        @Override
        public AuctionOrderModel createFromParcel(Parcel source) {
            AuctionOrderModel data = new AuctionOrderModel();
            data.orderId = source.readInt();
            data.limitPayDate = new Date(source.readLong());
            data.auctionId = source.readString();
            data.endAt = new Date(source.readLong());
            data.totalAmount = source.readFloat();
            data.isDeferShipment = source.readString();
            data.createDate = new Date(source.readLong());
            data.pictureUrl = source.readString();
            data.name = source.readString();
            data.thirdLogicticCompany = source.readString();
            data.thirdLogicticNo = source.readString();
            data.logisticStatus = source.readString();
            data.payDate = new Date(source.readLong());
            return data;
        }

        @Override
        public AuctionOrderModel[] newArray(int size) {
            return new AuctionOrderModel[size];
        }
    };

    @Override
    public String toString() {
        return "AuctionOrderModel [orderId=" + orderId + ", limitPayDate=" + limitPayDate + ", auctionId=" + auctionId
                + ", endAt=" + endAt + ", totalAmount=" + totalAmount + ", isDeferShipment=" + isDeferShipment
                + ", createDate=" + createDate + ", pictureUrl=" + pictureUrl + ", name=" + name
                + ", thirdLogicticCompany=" + thirdLogicticCompany + ", thirdLogicticNo=" + thirdLogicticNo
                + ", logisticStatus=" + logisticStatus + ", payDate=" + payDate + "]";
    }
}
