/*
 * Handles the async-http reply to the avatar image upload. The loading indicator is hidden on both
 * outcomes. On success, the first data entry's pictureUrl is handed to activity.uploadHeadUrl; on
 * HTTP failure a failure toast appears.
 */
package com.dalmevex.art.business.account;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadResponseHandler extends AsyncHttpResponseHandler {
    final ModifyUserInfoActivity activity;

    AvatarUploadResponseHandler(ModifyUserInfoActivity modifyuserinfoactivity) {
        super();
        activity = modifyuserinfoactivity;
    }

    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
        activity.hideLoading();
        Toast.makeText(activity, "更改头像失败", Toast.LENGTH_LONG).show();
    }

    public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        try {
            activity.hideLoading();
            // Expects a body shaped like {"data":[{"pictureUrl":...}]} and reads only index 0. An
            // empty array or a missing key throws JSONException, which is caught below without any
            // toast.
            JSONArray jsonarray = (new JSONObject(new String(abyte0))).getJSONArray("data");
            activity.uploadHeadUrl(((JSONObject)jsonarray.get(0)).getString("pictureUrl"));
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
