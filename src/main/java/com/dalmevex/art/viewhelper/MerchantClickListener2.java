/*
 * Handles a tap on a merchant row's store area. It logs an analytics click event, then opens the
 * artwork detail screen for the arts id of the info captured when the row was bound.
 */
package com.dalmevex.art.viewhelper;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.navigation.IntentHelper;

class MerchantClickListener2 implements View.OnClickListener {
    final MerchantHolder holder;
    private final MerchantInfo merchantInfo;

    MerchantClickListener2(MerchantHolder merchantholder, MerchantInfo info)
    {
        holder = merchantholder;
        merchantInfo = info;
    }

    @Override
    public void onClick(View v) {
	    MobclickAgent.onEvent(holder.context16, holder.context16.getResources().getString(R.string.umeng_onclick_13));
	    IntentHelper.openArtWorkDetail(holder.context16, merchantInfo.getArtsInfo().getId());
    }

}
