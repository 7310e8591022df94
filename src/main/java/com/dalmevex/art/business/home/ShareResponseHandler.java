/*
 * Handles the share request's response for HomeMallDetailActivity: success shows the activity
 * content and logs the body, while failure does nothing.
 */
package com.dalmevex.art.business.home;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;

import org.apache.http.Header;

class ShareResponseHandler extends AsyncHttpResponseHandler {
final HomeMallDetailActivity activity;
ShareResponseHandler(HomeMallDetailActivity detailactivity)
{
    super();
    activity = detailactivity;
}

@Override
public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
}

@Override
public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.showContent();
        // The body is decoded with the platform default charset.
        Logger2.log((new StringBuilder("分享商品:")).append(new String(responseBody)).toString());
}
}
