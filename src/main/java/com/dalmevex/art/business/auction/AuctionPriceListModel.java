/*
 * Holds one bid (price, bidder IP, user id and creation time) and turns it into a JSON object.
 */
package com.dalmevex.art.business.auction;

import org.json.JSONException;
import org.json.JSONObject;

public class AuctionPriceListModel {

	double bidPrice;
	String userIp;
	String createAt;
	String userId;

	public double getBidPrice() {
		return bidPrice;
	}

	public void setBidPrice(double bidPrice) {
		this.bidPrice = bidPrice;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public String getCreateAt() {
		return createAt;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	/**
	 * Builds a new object on each call. In org.json a null field leaves its key out, and a NaN or
	 * infinite bidPrice throws, so userIp is skipped and the partial object is returned.
	 */
	public JSONObject getJsonObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userId", userId);
			jsonObject.put("createAt", createAt);
			jsonObject.put("bidPrice", bidPrice);
			jsonObject.put("userIp", userIp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

}
