/*
 * Pairs one filter key model with its list of value models. Both start null, and the list
 * reference is stored and returned without copying.
 */
package com.dalmevex.art.data;

import java.util.List;

public class AuctionFilterModel {
	
	private AuctionFilterKeyModel attr;
	private List<AuctionFilterValueModel> valueList;
	public AuctionFilterKeyModel getAttr() {
		return attr;
	}
	public List<AuctionFilterValueModel> getValueList() {
		return valueList;
	}
	public void setAttr(AuctionFilterKeyModel attr) {
		this.attr = attr;
	}
	public void setValueList(List<AuctionFilterValueModel> valueList) {
		this.valueList = valueList;
	}
	
	

}
