/*
 * Handles the contact-list HTTP reply for UserContactListCommonActivity. Both refresh indicators
 * are ended on every outcome. On success, Gson parses the body into Response<UserMessageModel>,
 * and its result goes to onMessagesLoaded.
 */
package com.dalmevex.art.business.account;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.Response;
import com.dalmevex.art.data.UserMessageModel;

import java.lang.reflect.Type;

import org.apache.http.Header;

class ContactListResponseHandler extends AsyncHttpResponseHandler {
	
	final UserContactListCommonActivity activity;

	ContactListResponseHandler(UserContactListCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		activity.refreshView.onPullDownRefreshComplete();
		activity.refreshView.onPullUpRefreshComplete();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// Both indicators are stopped before parsing, so they end even if the parsing below
			// throws.
			activity.refreshView.onPullDownRefreshComplete();
			activity.refreshView.onPullUpRefreshComplete();
			String str = new String(responseBody);
			Logger2.info("获取列表：" + str);
			// The TypeToken subclass keeps the generic argument, which Response.class alone would
			// lose to erasure.
			Type type = new ResponseUserMessageTypeToken(this).getType();
			Gson gson = new Gson();
			Response<UserMessageModel> response = gson.fromJson(str, type);
			// A body that Gson reads as null, such as an empty one, leaves response null. The
			// exception is caught and printed, so onMessagesLoaded is skipped.
			activity.onMessagesLoaded(response.getResult());			
		}catch(Exception e) { e.printStackTrace(); }
	}

}
