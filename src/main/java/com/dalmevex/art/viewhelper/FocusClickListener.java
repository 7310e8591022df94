/*
 * Handles taps on a goods row's like count. Logged-out users are sent to the login screen for a
 * result. Logged-in users send a focus request, but only when the goods has a focus flag, since
 * postFocusRequest compares that flag with "1".
 */
package com.dalmevex.art.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalmevex.art.business.account.LoginActivity;
import com.dalmevex.art.data.UserInfoModel;

class FocusClickListener implements View.OnClickListener {
    final RecommendGoodsHolder holder;

    FocusClickListener(RecommendGoodsHolder recommendgoodsholder)
    {
        holder = recommendgoodsholder;
    }

    @Override
    public void onClick(View v) {
        if (!UserInfoModel.getInstance().isLogin()) {
            Intent intent = new Intent(holder.context18, LoginActivity.class);
            ((Activity) holder.context18).startActivityForResult(intent, 1100);
        } else if (holder.goods.getGoodsFocus() != null) {
            holder.postFocusRequest();
        }
    }
}
