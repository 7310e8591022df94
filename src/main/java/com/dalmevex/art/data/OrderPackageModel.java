/*
 * Groups the goods of one order into a package with its own status and name, plus a third-party
 * logistics company, tracking number and state. OrderModel holds a list of these, and each one
 * holds its OrderInfoModel lines, so serializing an order walks down through every package and
 * line.
 */
package com.dalmevex.art.data;

import java.io.Serializable;
import java.util.List;

public class OrderPackageModel implements Serializable {
	
	/**
	 * Serialization checks this id on read, so changing it breaks loading of earlier serialized
	 * packages.
	 */
	private static final long serialVersionUID = -1081769128282741410L;
	
	String orderStatus ;
	int packageId ;
	String packageName ;
	String thirdLogicticNo ;
	String thirdLogicticCompany ;
	String logisticState ;
	
	/**
	 * This list stays null until set, because no empty list is created here; callers that iterate
	 * it must check for null first.
	 */
	List<OrderInfoModel> goodsInfoModels ;

	public List<OrderInfoModel> getGoodsInfoModels() {
		return goodsInfoModels;
	}

	public String getLogisticState() {
		return logisticState;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public int getPackageId() {
		return packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getThirdLogicticCompany() {
		return thirdLogicticCompany;
	}

	public String getThirdLogicticNo() {
		return thirdLogicticNo;
	}

	public void setGoodsInfoModels(List<OrderInfoModel> goodsInfoModels) {
		this.goodsInfoModels = goodsInfoModels;
	}

	public void setLogisticState(String logisticState) {
		this.logisticState = logisticState;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setThirdLogicticCompany(String thirdLogicticCompany) {
		this.thirdLogicticCompany = thirdLogicticCompany;
	}

	public void setThirdLogicticNo(String thirdLogicticNo) {
		this.thirdLogicticNo = thirdLogicticNo;
	}

	@Override
	public String toString() {
		// Includes the goods list, which prints each OrderInfoModel through its own toString.
		return "OrderPackageModel [orderStatus=" + orderStatus
				+ ", packageId=" + packageId + ", packageName=" + packageName
				+ ", thirdLogicticNo=" + thirdLogicticNo
				+ ", thirdLogicticCompany=" + thirdLogicticCompany
				+ ", logisticState=" + logisticState + ", goodsInfoModels="
				+ goodsInfoModels + "]";
	}

}
