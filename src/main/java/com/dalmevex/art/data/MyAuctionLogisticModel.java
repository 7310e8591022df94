/*
 * Carries the shipping and payment details of one auction order: buyer contact and address,
 * dispatching and payment modes with their display names, carrier name and tracking number,
 * amounts and status fields. There is no constructor logic, conversion or checking; each getter
 * returns its field and each setter assigns it. Monetary values are split across types, with some
 * held as floats and the insurance and transport figures as Strings.
 */
package com.dalmevex.art.data;

/**
 * Fields without a modifier are package-private and reachable from other classes in
 * com.dalmevex.art.data. Only dispatchingModeName and paymentModeName are private.
 */
public class MyAuctionLogisticModel {

    /**
     * auctionName is plain text, while the order and the buyer are referenced by orderId and
     * userId, both ints that read 0 when unset.
     */
    String auctionName;
    float buyerChargeFee;
    String confirmReceiveDate;
    String dispatchingMode;
    /**
     * dispatchingModeName is a separate field from dispatchingMode, and setting the mode does not
     * update the name, so callers set both if they want them to agree.
     */
    private String dispatchingModeName;
    /**
     * The field is spelled endPice while its accessors are getEndPrice and setEndPrice, so
     * anything that reads fields by name sees endPice and anything that uses the accessors sees
     * endPrice.
     */
    float endPice;
    /**
     * insuranceAmount and insuranceFee are Strings, so arithmetic with the float amounts needs
     * them parsed first, and an empty or non-numeric value fails at that point, not here.
     */
    String insuranceAmount;
    String insuranceFee;
    /**
     * isDeferShipment and logisticStatus are free-form Strings; this class defines no accepted
     * values for them.
     */
    String isDeferShipment;
    String logisticStatus;
    /**
     * mobile and tel are separate contact fields, each stored as given.
     */
    String mobile;
    int orderId;
    String orderSource;
    String orderType;
    /**
     * payMoney, residualAmountPayment, totalAmount and buyerChargeFee are independent floats;
     * nothing here checks, for instance, that payMoney plus residualAmountPayment equals
     * totalAmount.
     */
    float payMoney;
    String paymentMode;
    /**
     * paymentModeName, like dispatchingModeName, is private and reached only through its
     * accessors, and it is not derived from paymentMode.
     */
    private String paymentModeName;
    float residualAmountPayment;
    /**
     * shippingQuantity is a String, so numeric use needs parsing.
     */
    String shippingQuantity;
    String tel;
    /**
     * Carrier name and tracking number are kept as given, and the Logictic spelling carries into
     * the accessor names getThirdLogicticCompany and getThirdLogicticNo.
     */
    String thirdLogicticCompany;
    String thirdLogicticNo;
    float totalAmount;
    /**
     * transportationCost is a String like the insurance fields, so it is not summed with the float
     * amounts without parsing.
     */
    String transportationCost;
    String userAddress;
    int userId;
    String userName;

    public String getAuctionName() {
        return auctionName;
    }

    public float getBuyerChargeFee() {
        return buyerChargeFee;
    }

    public String getConfirmReceiveDate() {
        return confirmReceiveDate;
    }

    public String getDispatchingMode() {
        return dispatchingMode;
    }

    public String getDispatchingModeName() {
        return dispatchingModeName;
    }

    /**
     * Reads the endPice field under the endPrice name.
     */
    public float getEndPrice() {
        return endPice;
    }

    public String getInsuranceAmount() {
        return insuranceAmount;
    }

    public String getInsuranceFee() {
        return insuranceFee;
    }

    public String getIsDeferShipment() {
        return isDeferShipment;
    }

    public String getLogisticStatus() {
        return logisticStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getOrderType() {
        return orderType;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentModeName() {
        return paymentModeName;
    }

    public float getResidualAmountPayment() {
        return residualAmountPayment;
    }

    public String getShippingQuantity() {
        return shippingQuantity;
    }

    public String getTel() {
        return tel;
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

    public String getTransportationCost() {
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

    public void setAuctionName(String auctionName) {
        this.auctionName = auctionName;
    }

    public void setBuyerChargeFee(float buyerChargeFee) {
        this.buyerChargeFee = buyerChargeFee;
    }

    public void setConfirmReceiveDate(String confirmReceiveDate) {
        this.confirmReceiveDate = confirmReceiveDate;
    }

    public void setDispatchingMode(String dispatchingMode) {
        this.dispatchingMode = dispatchingMode;
    }

    public void setDispatchingModeName(String dispatchingModeName) {
        this.dispatchingModeName = dispatchingModeName;
    }

    /**
     * Assigns endPice; the parameter keeps the field's spelling.
     */
    public void setEndPrice(float endPice) {
        this.endPice = endPice;
    }

    public void setInsuranceAmount(String insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public void setInsuranceFee(String insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public void setIsDeferShipment(String isDeferShipment) {
        this.isDeferShipment = isDeferShipment;
    }

    public void setLogisticStatus(String logisticStatus) {
        this.logisticStatus = logisticStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentModeName(String paymentModeName) {
        this.paymentModeName = paymentModeName;
    }

    public void setResidualAmountPayment(float residualAmountPayment) {
        this.residualAmountPayment = residualAmountPayment;
    }

    public void setShippingQuantity(String shippingQuantity) {
        this.shippingQuantity = shippingQuantity;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setThirdLogicticCompany(String thirdLogicticCompany) {
        this.thirdLogicticCompany = thirdLogicticCompany;
    }

    public void setThirdLogicticNo(String thirdLogicticNo) {
        this.thirdLogicticNo = thirdLogicticNo;
    }

    /**
     * Stored as given; changing payMoney or residualAmountPayment never recomputes this total, and
     * setting it never changes them.
     */
    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransportationCost(String transportationCost) {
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

}
