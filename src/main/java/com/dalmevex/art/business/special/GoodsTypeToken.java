/*
 * Gson TypeToken subclass that captures Response<ListRecommendGoods> so GoodsResponseHandler can
 * deserialize the generic response.
 */
package com.dalmevex.art.business.special;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.data.Response;

class GoodsTypeToken extends TypeToken<Response<ListRecommendGoods>>
{

    final GoodsResponseHandler handler;

    GoodsTypeToken(GoodsResponseHandler goodsresponsehandler)
    {
        handler = goodsresponsehandler;
    }
}
