/*
 * One tracking step for a shipment: a time string and the text of that step.
 */
package com.dalmevex.art.data;

/**
 * 物流跟踪记录
 */
public class PackageLogisticDetailModel {

	private String time;
	private String context;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
