/*
 * Handles the reply to a sent contact message. The body is parsed as a Response2 whose result is a
 * UserMessageModel, and that message is appended to the activity's list; any error while parsing
 * or appending shows a failure toast.
 */
package com.dalmevex.art.business.account;

import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.data.UserMessageModel;

import java.lang.reflect.Type;

import org.apache.http.Header;

class UserMessageResponseHandler extends AsyncHttpResponseHandler {
	final UserContactListCommonActivity activity;

	UserMessageResponseHandler(UserContactListCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		try {
			activity.showContent();
			Toast.makeText(activity, "发送支付", Toast.LENGTH_LONG).show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// new String(byte[]) decodes with the platform's default charset.
			String body = new String(responseBody);
			Logger2.log("发聊天：" + body);
			// The type token gives Gson the full generic type, so the result field comes back as a
			// UserMessageModel and the cast below holds.
			Type type = new Response2UserMessageTypeToken(this).getType();
			Gson gson = new Gson();
			Response2 future = (Response2) gson
					.fromJson(body, type);
			activity.appendMessage((UserMessageModel) future.getResult());
		} catch (Exception ex) {
			ex.printStackTrace();
			activity.showContent();
			Toast.makeText(activity, "发送失败", Toast.LENGTH_LONG).show();
		}
	}
}
