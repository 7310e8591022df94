/*
 * Captures Response<ListRecommendGoods> as a full generic type so Gson can parse the
 * recommended-goods reply, which a class literal cannot express.
 */
package com.dalmevex.art.business.home;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.data.Response;

class HomeRecommendTypeToken extends
		TypeToken<Response<ListRecommendGoods>> {
	final HomeRecommendResponseHandler owner;

	HomeRecommendTypeToken(HomeRecommendResponseHandler owner) {
		this.owner = owner;
	}
}
