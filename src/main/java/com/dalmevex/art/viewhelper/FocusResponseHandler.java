/*
 * Receives the reply to a goods follow or unfollow request. When its Status field is "0", the
 * holder flips the focus flag and plays the like-count animation. Failures are ignored. A reply
 * that isn't JSON, or that lacks Status, throws a JSONException that is only printed.
 */
package com.dalmevex.art.viewhelper;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalmevex.art.core.util.Logger2;

class FocusResponseHandler extends AsyncHttpResponseHandler {
    final RecommendGoodsHolder holder;

    FocusResponseHandler(RecommendGoodsHolder recommendgoodsholder)
    {
        holder = recommendgoodsholder;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
            Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String resultString = new String(responseBody);
            JSONObject root = new JSONObject(resultString);
            Logger2.log("关注状态:" + resultString);
            if (root.getString("Status").equals("0")) {
			holder.toggleFocusLocally();
		}
	} catch (JSONException e) {
            e.printStackTrace();
	}
}
}
