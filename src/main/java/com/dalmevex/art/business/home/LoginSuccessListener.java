/*
 * Continues the purchase flow once a login is reported. With a loaded detail model, it either adds
 * the item to the cart first or, if the item is already in the cart, opens the shopping order
 * directly.
 */
package com.dalmevex.art.business.home;

import com.dalmevex.art.common.LoginState;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.navigation.IntentHelper;

class LoginSuccessListener implements com.dalmevex.art.common.SelectionListener {
    final HomeMallDetailActivity activity;

    LoginSuccessListener(HomeMallDetailActivity hmda) {
        activity = hmda;
    }

    @Override
    public void onStateChanged(LoginState state) {
        if (state != LoginState.UNLOGINED) {
            Logger2.log("登录成功:" + UserInfoModel.getInstance().getId());
            // Without a detail model nothing happens, since the order needs it.
            if (activity.detailModel != null) {
                if (!activity.inCart) {
                    activity.addToCart(true);
                } else {
                    IntentHelper.openShoppingOrder(activity, activity.detailModel, activity.auctionId);
                }
            }
        }
    }
}
