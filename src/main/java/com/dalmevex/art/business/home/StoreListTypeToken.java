/*
 * Captures Response<MerchantInfo> as a full generic type so Gson can parse the store list reply.
 */
package com.dalmevex.art.business.home;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.Response;

class StoreListTypeToken extends
		TypeToken<Response<MerchantInfo>> {
	final StoreListResponseHandler owner;

	StoreListTypeToken(StoreListResponseHandler owner) {
		this.owner = owner;
	}
}
