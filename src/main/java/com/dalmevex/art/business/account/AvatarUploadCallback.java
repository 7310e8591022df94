/*
 * Handles the xUtils reply to the request that stores a new avatar URL for the user. Only a JSON
 * reply with Status 2 writes the URL into the shared UserInfoModel and shows the activity's
 * avatarBitmap as a circle. Any other status, a JSON parse error or an HTTP failure shows the same
 * failure toast and leaves the model untouched.
 */
package com.dalmevex.art.business.account;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.data.UserInfoModel;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback extends RequestCallBack<Object> {
    final ModifyUserInfoActivity activity;
    /**
     * URL written to the model on success; set once at construction.
     */
    private final String avatarUrl;

    AvatarUploadCallback(ModifyUserInfoActivity modifyuserinfoactivity, String s) {
        super();
        activity = modifyuserinfoactivity;
        avatarUrl = s;
    }

    public void onFailure(HttpException httpexception, String s) {
        System.out.println("failed upload" + s + "2222____" + httpexception.getMessage());
        Toast.makeText(activity, "更改头像失败", Toast.LENGTH_LONG).show();
    }

    public void onSuccess(ResponseInfo<Object> responseinfo) {
        System.out.println("success upload:" + responseinfo.result);
        try {
            // The result becomes text through String.valueOf, so a null result turns into "null"
            // and the JSON parse throws.
            if (new JSONObject(String.valueOf(responseinfo.result)).getInt("Status") == 2) {
            	 UserInfoModel.getInstance().setHeadPortraitUrl(avatarUrl);
                 // Shows the bitmap the activity already holds rather than loading avatarUrl, so
                 // the view updates without another fetch.
                 activity.avatarView.setImageBitmap(CommonUtils.toCircle(activity.avatarBitmap, 0));
                 Toast.makeText(activity, "更改头像成功", Toast.LENGTH_LONG).show();
            } else {
            	Toast.makeText(activity, "更改头像失败", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException jsonexception) {
        	Toast.makeText(activity, "更改头像失败", Toast.LENGTH_LONG).show();
            jsonexception.printStackTrace();
        }
    }
}
