/*
 * Captures the full generic type Response2<GoodsMallList> as a TypeToken subclass, so Gson can
 * deserialize the nested generic result despite type erasure.
 */
package com.dalmevex.art.business.home;

import com.google.gson.reflect.TypeToken;
import com.dalmevex.art.data.GoodsMallList;
import com.dalmevex.art.data.Response2;

class GoodsListTypeToken extends TypeToken<Response2<GoodsMallList>> {
    final GoodsListResponseHandler handler;

    GoodsListTypeToken(GoodsListResponseHandler glrh) {
        super();
        handler = glrh;
    }

}
