/*
 * A single bid record, holding price, user id, time and IP, that can also render itself as a
 * JSONObject.
 */
package com.dalmevex.art.data;

import org.json.JSONException;
import org.json.JSONObject;

public class AuctionPriceListModel {
	//bidPrice userId createAt userIp
	double bidPrice;
	String userId;
	String createAt;
	String userIp;
	
	public double getBidPrice() {
		return bidPrice;
	}
	public String getCreateAt() {
		return createAt;
	}
	
	/**
	 * Builds a new object on each call. A JSONException is only printed, so the object, possibly
	 * missing later keys, is still returned and is never null. With org.json, a null userId,
	 * createAt or userIp leaves that key out.
	 */
	public JSONObject getJsonObject(){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId",userId);
			jsonObject.put("createAt",createAt);
			jsonObject.put("bidPrice",bidPrice);
			jsonObject.put("userIp",userIp);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	public String getUserIp() {
		return userIp;
	}
	public void setBidPrice(double bidPrice) {
		this.bidPrice = bidPrice;
	}
	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}


	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

}
