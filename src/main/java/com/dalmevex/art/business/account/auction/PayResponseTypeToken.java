/*
 * Gson type token that captures Response2<WeixinPayData> for parsing a payment reply; subclassing
 * keeps the generic type available at runtime.
 */
package com.dalmevex.art.business.account.auction;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.data.WeixinPayData;

class PayResponseTypeToken extends TypeToken<Response2<WeixinPayData>> {
    final FillOrderActivity activity;
    PayResponseTypeToken(FillOrderActivity fillOrderActivity) {
        activity = fillOrderActivity;
    }
}
