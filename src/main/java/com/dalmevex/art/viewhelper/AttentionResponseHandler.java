package com.dalmevex.art.viewhelper;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalmevex.art.core.util.Logger2;

class AttentionResponseHandler extends AsyncHttpResponseHandler {
    final MerchantHolder holder;

    AttentionResponseHandler(MerchantHolder merchantholder)
    {
        holder = merchantholder;
    }

    /**
     * On failure the follow state and icon stay unchanged.
     */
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
            // Only Status "0" flips the flag, and the row's info with it so that a rebind keeps it. A
            // reply without "Status" throws JSONException, which is only printed.
            if (root.getString("Status").equals("0")) {
			holder.attended = !holder.attended;
			holder.merchantInfo.getArtsInfo().setIsParise(holder.attended ? 2 : 1);
			holder.updateFollowIcon();
		}
	} catch (JSONException e) {
            e.printStackTrace();
        }
}
}
