/*
 * When the share report gets a successful HTTP reply, logs the body and raises the share count at
 * the static current position by one. A failed report changes nothing.
 */
package com.dalmevex.art.viewhelper;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import com.dalmevex.art.core.util.Logger2;

class ShareResponseHandler extends AsyncHttpResponseHandler {
    final RecommendGoodsHolder holder;

    ShareResponseHandler(RecommendGoodsHolder recommendgoodsholder)
    {
        holder = recommendgoodsholder;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
            Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Logger2.log("分享商品:" + new String(responseBody));
        holder.incrementShareCount();
}
}
