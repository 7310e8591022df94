/*
 * Subclassing TypeToken keeps the full type Response<MerchantInfo> available at runtime, which
 * Gson needs to deserialize the generic response.
 */
package com.dalmevex.art.business.account;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.Response;

 class MerchantResponseType extends TypeToken<Response<MerchantInfo>> {
	
	final MerchantListResponseHandler handler;
	
	MerchantResponseType(MerchantListResponseHandler handler) {
		this.handler = handler;
	}
}
