/*
 * Gson type token that captures Response<AuctionHistoryModel>, so the generic result list survives
 * parsing.
 */
package com.dalmevex.art.business.auction;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.AuctionHistoryModel;
import com.dalmevex.art.data.Response;

class AuctionHistoryResponseType extends
		TypeToken<Response<AuctionHistoryModel>> {
	final AuctionHistoryResponseHandler owner;

	AuctionHistoryResponseType(AuctionHistoryResponseHandler owner) {
		this.owner = owner;
	}
}
