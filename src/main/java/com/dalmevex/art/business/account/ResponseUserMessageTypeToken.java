/*
 * Gson TypeToken that captures Response<UserMessageModel> for ContactListResponseHandler's
 * parsing; this class never reads the stored handler.
 */
package com.dalmevex.art.business.account;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.Response;
import com.dalmevex.art.data.UserMessageModel;

class ResponseUserMessageTypeToken extends TypeToken<Response<UserMessageModel>> {
	
	final ContactListResponseHandler handler;

	ResponseUserMessageTypeToken(ContactListResponseHandler handler) {
		this.handler = handler;
	}

	
}
