/*
 * Handles the async-http reply to a feedback submission from AccountFeedbackActivity. Both
 * outcomes first restore the content view and log the body through Logger2. Success with Status
 * "200" swaps the form layout for the success text. An HTTP failure, any other status, or
 * unparsable JSON shows the same retry toast.
 */
package com.dalmevex.art.business.account;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.lib.ToastUtil;

class FeedbackResponseHandler extends AsyncHttpResponseHandler {
    final AccountFeedbackActivity activity;

    FeedbackResponseHandler(AccountFeedbackActivity accountfeedbackactivity) {
        super();
        activity = accountfeedbackactivity;
    }

    @Override
	public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
        activity.showContent();
        // The failure body can be null, so it is logged as empty text in that case.
        Logger2.log("意见反馈失败:" + (abyte0 == null ? "" : new String(abyte0)));
        ToastUtil.show(activity, "意见提交失败，请重新提交");
    }

    @Override
	public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        JSONObject jsonobject;
        try {
            activity.showContent();
            String s = new String(abyte0);
            Logger2.log("意见反馈:" + s);
            jsonobject = new JSONObject(s);
            // getString throws JSONException when Status is missing, which lands in the catch. A
            // numeric 200 in the JSON is still read as the string "200".
            s = jsonobject.getString("Status");
            // Only a Status of "200" swaps the form for the success text; any other value leaves
            // the form and shows the failure toast.
            if (s != null && s.equals("200")) {
                activity.layout.setVisibility(View.GONE);
                activity.successText.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.show(activity, "意见提交失败，请重新提交");
            }
        } catch (JSONException jsonexception) {
            ToastUtil.show(activity, "意见提交失败，请重新提交");
            jsonexception.printStackTrace();
        }
    }
}
