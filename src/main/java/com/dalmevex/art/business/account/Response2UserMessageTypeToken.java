/*
 * Gson TypeToken that captures Response2<UserMessageModel> for UserMessageResponseHandler; this
 * class never reads the stored handler.
 */
package com.dalmevex.art.business.account;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.data.UserMessageModel;

class Response2UserMessageTypeToken extends TypeToken<Response2<UserMessageModel>> {
	
	final UserMessageResponseHandler handler;

	Response2UserMessageTypeToken(UserMessageResponseHandler handler) {
		this.handler = handler;
	}
	
	
}
