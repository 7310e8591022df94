/*
 * Gson type token that keeps the full Response2<ShopingDetailModel> type for parsing, and holds
 * the creating DetailResponseHandler.
 */
package com.dalmevex.art.business.home;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.data.ShopingDetailModel;

class ShopDetailTypeToken extends TypeToken<Response2<ShopingDetailModel>> {
final DetailResponseHandler handler;
ShopDetailTypeToken(DetailResponseHandler detailresponsehandler)
{
  super();
  handler = detailresponsehandler;
}
}
