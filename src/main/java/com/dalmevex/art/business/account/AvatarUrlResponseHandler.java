/*
 * Reads the server's reply to an avatar image upload and passes the returned picture URL to the
 * fragment's uploadHeadUrl. An HTTP failure only shows a long toast.
 */
package com.dalmevex.art.business.account;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AvatarUrlResponseHandler extends AsyncHttpResponseHandler {
	
	final AccountFragment fragment;

	AvatarUrlResponseHandler(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		Toast.makeText(fragment.getActivity(), "更改头像失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) { 
		try {
			// The body is decoded with the platform default charset and must have a "data" array
			// whose first object holds "pictureUrl". A missing key, empty array or malformed JSON
			// throws JSONException, which is only printed, so uploadHeadUrl is not called.
			String str = new String(responseBody);
			JSONObject object = new JSONObject(str);
			JSONArray array = object.getJSONArray("data");
			JSONObject object2 = (JSONObject)array.get(0);
			String url = object2.getString("pictureUrl");
			fragment.uploadHeadUrl(url);
		}catch(JSONException e) {
			e.printStackTrace();
		}
	}

	
}
