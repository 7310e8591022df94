/*
 * Describes one order's header as a serializable bean: amounts, buyer contact and address,
 * delivery and payment modes, status and dates. Dates and yes/no flags are kept as raw strings, so
 * no parsing or validation happens here. OrderModel pairs one of these with its list of packages.
 */
package com.dalmevex.art.data;

import java.io.Serializable;

public class OrderEntityModel implements Serializable {
	
	/**
	 * Serialization checks this id on read, so changing it breaks loading of earlier serialized
	 * orders.
	 */
	private static final long serialVersionUID = -5579963700663238889L;

	/**
	 * Package-private fields can be set directly by other classes in this package, as well as
	 * through the setters.
	 */
	int id ;
	float totalAmount ;
	String userAddress ;
	String mobile ;
	/**
	 * isDeferShipment and isResidualPayment are strings, not booleans, so callers must compare
	 * against whatever text values the source supplies.
	 */
	String isDeferShipment ;
    float transportationCost ;
	/**
	 * createAt, limitPayDate and payDate stay as text, so any date comparison needs parsing by the
	 * caller.
	 */
	String createAt ;
	int userId ;
	String userName ;
	
	String dispatchingMode ;
	String orderStatus ;
	
	/**
	 * No amount here is computed from another: totalAmount, transportationCost, copeAmount and
	 * residualAmountPayment are each stored exactly as set.
	 */
	float copeAmount ;
	String isResidualPayment ;
	String limitPayDate ;
	float residualAmountPayment ;
	
	String payDate ;
	String paymentMode ;
	/**
	 * Unlike the other fields, tel and dispatchingModeName are private, so they change only
	 * through their setters.
	 */
	private String tel ;
	private String dispatchingModeName ;
	public float getCopeAmount() {
		return copeAmount;
	}
	public String getCreateAt() {
		return createAt;
	}
	public String getDispatchingMode() {
		return dispatchingMode;
	}
	public String getDispatchingModeName() {
		return dispatchingModeName;
	}
	public int getId() {
		return id;
	}
	public String getIsDeferShipment() {
		return isDeferShipment;
	}
	public String getIsResidualPayment() {
		return isResidualPayment;
	}
	public String getLimitPayDate() {
		return limitPayDate;
	}
	public String getMobile() {
		return mobile;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getPayDate() {
		return payDate;
	}
	public String getPaymentMode() {
		return paymentMode;
	}
	public float getResidualAmountPayment() {
		return residualAmountPayment;
	}
	public String getTel() {
		return tel;
	}
	public float getTotalAmount() {
		return totalAmount;
	}
	public float getTransportationCost() {
		return transportationCost;
	}
	public String getUserAddress() {
		return userAddress;
	}
	public int getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	
	public void setCopeAmount(float copeAmount) {
		this.copeAmount = copeAmount;
	}
	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}
	public void setDispatchingMode(String dispatchingMode) {
		this.dispatchingMode = dispatchingMode;
	}
	public void setDispatchingModeName(String dispatchingModeName) {
		this.dispatchingModeName = dispatchingModeName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsDeferShipment(String isDeferShipment) {
		this.isDeferShipment = isDeferShipment;
	}
	public void setIsResidualPayment(String isResidualPayment) {
		this.isResidualPayment = isResidualPayment;
	}
	public void setLimitPayDate(String limitPayDate) {
		this.limitPayDate = limitPayDate;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}
	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}
	public void setResidualAmountPayment(float residualAmountPayment) {
		this.residualAmountPayment = residualAmountPayment;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setTotalAmount(float totalAmount) {
		this.totalAmount = totalAmount;
	}
	public void setTransportationCost(float transportationCost) {
		this.transportationCost = transportationCost;
	}
	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	@Override
	public String toString() {
		// Builds a one-line debug string of every field except tel and dispatchingModeName; null
		// strings appear as the text null.
		return "OrderEntityModel [id=" + id + ", totalAmount=" + totalAmount
				+ ", userAddress=" + userAddress + ", mobile=" + mobile
				+ ", isDeferShipment=" + isDeferShipment
				+ ", transportationCost=" + transportationCost + ", createAt="
				+ createAt + ", userId=" + userId + ", userName=" + userName
				+ ", dispatchingMode=" + dispatchingMode + ", orderStatus="
				+ orderStatus + ", copeAmount=" + copeAmount
				+ ", isResidualPayment=" + isResidualPayment
				+ ", limitPayDate=" + limitPayDate + ", residualAmountPayment="
				+ residualAmountPayment + ", payDate=" + payDate
				+ ", paymentMode=" + paymentMode + "]";
	}

}
