/*
 * Gson type token that captures Response2<WeixinPayData>, so a reply can be parsed with its
 * generic argument kept.
 */
package com.dalmevex.art.business.shoppingcart;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.data.WeixinPayData;

class WeixinPayDataType extends TypeToken<Response2<WeixinPayData>>{

	final ShoppingOrderActivity activity;

	WeixinPayDataType(ShoppingOrderActivity activity) {
		this.activity = activity;
	}
    
}
