/*
 * Captures the generic type Response2<MerchantInfo> so Gson can deserialize the nested result
 * type, which a plain Class object cannot express.
 */
package com.dalmevex.art.business.art;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.Response2;

class MerchantInfoTypeToken extends TypeToken<Response2<MerchantInfo>> {
	final MerchantInfoResponseHandler owner;

	MerchantInfoTypeToken(MerchantInfoResponseHandler owner) {
		this.owner = owner;
	}
}
