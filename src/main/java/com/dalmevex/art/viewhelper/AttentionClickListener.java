/*
 * Handles taps on a merchant row's follow icon. A logged-out user is sent to the login screen,
 * started for a result with request code 1100. A logged-in user makes the holder send its follow
 * or unfollow request.
 */
package com.dalmevex.art.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalmevex.art.business.account.LoginActivity;
import com.dalmevex.art.data.UserInfoModel;

class AttentionClickListener implements View.OnClickListener {
 final MerchantHolder holder;

 AttentionClickListener(MerchantHolder merchantholder)
    {
        holder = merchantholder;
    }


    @Override
    public void onClick(View view) {
		if (!UserInfoModel.getInstance().isLogin()) {
		    Intent intent = new Intent(holder.context16, LoginActivity.class);
		    ((Activity) holder.context16).startActivityForResult(intent, 1100);
        } else {
		holder.sendFollowRequest();
    }
}
}
