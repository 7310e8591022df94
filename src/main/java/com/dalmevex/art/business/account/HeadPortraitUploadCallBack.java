/*
 * xUtils callback for saving a new avatar URL. Either way, it first calls the fragment's
 * showContent. On failure it shows a toast. When the JSON reply has Status 0, it stores the URL in
 * UserInfoModel and shows avatarBitmap as a circle.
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

class HeadPortraitUploadCallBack extends RequestCallBack<Object>  {
    
    final AccountFragment fragment;

    HeadPortraitUploadCallBack(AccountFragment fragment, String headPortraitUrl) {
	this.fragment = fragment;
	this.headPortraitUrl = headPortraitUrl;
    }

    /**
     * The URL that was sent, kept so it is stored locally only after the server accepts it.
     */
    private final String headPortraitUrl;

    @Override
    public void onFailure(HttpException error,
        String msg) {
        fragment.showContent();
        Toast.makeText(fragment.getActivity(), "更改头像失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(ResponseInfo<Object> data) {
    	fragment.showContent();
        try {
            // The result is made text by concatenation, so a null result becomes "null" and fails
            // to parse. A missing "Status" key also throws, and the JSONException is only printed.
            JSONObject jsonObect = new JSONObject(data.result + "") ;
            int status = jsonObect.getInt("Status");
            // A non-zero Status keeps the old avatar and shows no message.
            if(status ==0) {
                UserInfoModel.getInstance().setHeadPortraitUrl(headPortraitUrl);
                fragment.avatarView.setImageBitmap(CommonUtils.toCircle(fragment
                        .avatarBitmap, 0));
                Toast.makeText(fragment.getActivity(),
                        "更改头像成功", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
}
