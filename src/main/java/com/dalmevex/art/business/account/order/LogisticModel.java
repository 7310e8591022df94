/*
 * Serializable mutable holder for one logistics record: its code, creation info, default cost,
 * deliverable region, id, insured-price percentage and bounds, name and status. It stores values
 * only; every field is set and read through plain accessors, and toString lists them all.
 */
package com.dalmevex.art.business.account.order;

import java.io.Serializable;

/**
 * 物流model
 */
public class LogisticModel implements Serializable{
	
	@Override
	public String toString() {
		// Concatenates all eleven fields; null strings print as "null", so keep this list in step
		// when fields are added.
		return "LogisticModel [code=" + code + ", createDate=" + createDate
				+ ", createName=" + createName + ", defaultCost=" + defaultCost
				+ ", deliverRegion=" + deliverRegion + ", id=" + id
				+ ", keepPricePercent=" + keepPricePercent + ", maxKeepPrice="
				+ maxKeepPrice + ", minKeepPrice=" + minKeepPrice + ", name="
				+ name + ", status=" + status + "]";
	}
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable; changing it makes
	 * those streams fail to deserialize.
	 */
	private static final long serialVersionUID = -5483014807839249070L;
	/**
	 * 物流编号
	 */
	String code;
	/**
	 * 创建时间
	 */
	String createDate;
	/**
	 * 创建人
	 */
	String createName;
	/**
	 * 保价邮费
	 */
	float defaultCost;
	/**
	 * 可到达区域
	 */
	String deliverRegion;
	/**
	 * 主键
	 */
	int id;



	/**
	 * 保价费用百分比
	 */
	float keepPricePercent;



	/**
	 * 保价金额上限
	 */
	int maxKeepPrice;
	/**
	 * 保价金额下限
	 */
	int minKeepPrice;
	/**
	 * 名称
	 */
	String name;
	/**
	 * 是否有效
	 */
	String status;

	/**
	 * Setters and getters neither validate nor copy, and the fields are package-private, so
	 * same-package code can bypass them.
	 */
	public String getCode(){
		return code;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCreateDate(){
		return createDate;
	}

	public void setCreateDate(String createDate){
		this.createDate = createDate;
	}

	public String getCreateName(){
		return createName;
	}

	public void setCreateName(String createName){
		this.createName = createName;
	}

	/**
	 * Stored as float, so decimal amounts such as 0.1 are not exact.
	 */
	public float getDefaultCost(){
		return defaultCost;
	}

	public void setDefaultCost(float defaultCost){
		this.defaultCost = defaultCost;
	}

	public String getDeliverRegion(){
		return deliverRegion;
	}

	public void setDeliverRegion(String deliverRegion){
		this.deliverRegion = deliverRegion;
	}

	public int getId(){
		return id;
	}

	public void setId(int id){
		this.id = id;
	}

	public float getKeepPricePercent() {
		return keepPricePercent;
	}

	public void setKeepPricePercent(float keepPricePercent) {
		this.keepPricePercent = keepPricePercent;
	}

	/**
	 * Minimum and maximum are never checked against each other; a minimum above the maximum is
	 * accepted.
	 */
	public int getMaxKeepPrice(){
		return maxKeepPrice;
	}

	public void setMaxKeepPrice(int maxKeepPrice){
		this.maxKeepPrice = maxKeepPrice;
	}

	public int getMinKeepPrice(){
		return minKeepPrice;
	}

	public void setMinKeepPrice(int minKeepPrice){
		this.minKeepPrice = minKeepPrice;
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	/**
	 * Any string is accepted as status.
	 */
	public String getStatus(){
		return status;
	}

	public void setStatus(String status){
		this.status = status;
	}
}
