/*
 * Captures Response<MerchantInfo> as a full generic type so Gson can parse the store search reply.
 */
package com.dalmevex.art.business.home;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.Response;

class StoreSearchTypeToken extends
		TypeToken<Response<MerchantInfo>> {
	final StoreSearchResponseHandler owner;

	StoreSearchTypeToken(StoreSearchResponseHandler owner) {
		this.owner = owner;
	}
}
