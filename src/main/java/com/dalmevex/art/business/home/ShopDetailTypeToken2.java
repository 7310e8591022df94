/*
 * Captures Response2<ShopingDetailModel> as a full generic type so Gson can parse the product
 * detail reply.
 */
package com.dalmevex.art.business.home;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.data.ShopingDetailModel;

class ShopDetailTypeToken2 extends TypeToken<Response2<ShopingDetailModel>> {
	final ShopDetailParseTask owner;

	ShopDetailTypeToken2(ShopDetailParseTask owner) {
		this.owner = owner;
	}
}
