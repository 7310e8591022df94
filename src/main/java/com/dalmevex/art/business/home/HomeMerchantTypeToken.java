/*
 * Captures the full generic type Response2<MerchantInfo> so Gson can rebuild the merchant reply,
 * which a plain class literal loses to erasure.
 */
package com.dalmevex.art.business.home;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.Response2;

class HomeMerchantTypeToken extends
		TypeToken<Response2<MerchantInfo>> {
	final HomeMerchantResponseHandler owner;

	HomeMerchantTypeToken(HomeMerchantResponseHandler owner) {
		this.owner = owner;
	}
}
