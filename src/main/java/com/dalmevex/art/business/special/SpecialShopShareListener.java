/*
 * Shares the banner shown by SpecialShopActivity, passing a result callback.
 */
package com.dalmevex.art.business.special;

import android.view.View;

import com.dalmevex.lib.ShareHelper;

class SpecialShopShareListener
    implements android.view.View.OnClickListener
{

    final SpecialShopActivity activity;

    SpecialShopShareListener(SpecialShopActivity specialShopactivity)
    {
        activity = specialShopactivity;
    }

    @Override
    public void onClick(View view)
    {
        // The image link is the banner URL plus ".350x350", e.g. "b.png.350x350". The subject is
        // both title and text, and the link carries the banner id.
        ShareHelper.share(activity, (new StringBuilder(String.valueOf(activity.banner.getBannerUrl()))).append(".350x350").toString(), activity.banner.getSubject(), "http://www.shop.example/wechat/selectwechatGoodsSpecial?specialId=" + activity.banner.getId(), activity.banner.getSubject(), new SpecialShopShareCallback(this));
    }
}
