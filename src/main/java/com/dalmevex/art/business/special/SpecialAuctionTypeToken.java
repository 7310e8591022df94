/*
 * TypeToken subclass capturing Response<ShopingModel> so SpecialAuctionResponseHandler can have
 * Gson build a typed list of shop items.
 */
package com.dalmevex.art.business.special;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.Response;
import com.dalmevex.art.data.ShopingModel;

class SpecialAuctionTypeToken extends TypeToken<Response<ShopingModel>>
{

    final SpecialAuctionResponseHandler handler;

    SpecialAuctionTypeToken(SpecialAuctionResponseHandler specialauctionresponsehandler)
    {
        handler = specialauctionresponsehandler;
    }
}
