/*
 * Opens the detail pager for a tapped goods item of SpecialShopActivity. It first records the
 * banner's id as text in ArtConfig.specialId and logs an analytics click event.
 */
package com.dalmevex.art.business.special;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.core.util.ArtConfig;
import com.dalmevex.art.data.ShopingModel;
import com.dalmevex.art.navigation.IntentHelper;

class SpecialShopItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SpecialShopActivity activity;

    SpecialShopItemClickListener(SpecialShopActivity specialShopactivity)
    {
        activity = specialShopactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id)
    {
        ArtConfig.specialId = (new StringBuilder(String.valueOf(activity.banner.getId()))).toString();
        MobclickAgent.onEvent(activity, activity.getResources().getString(R.string.umeng_onclick_12));
        ShopingModel model = activity.goods.get(i);
        // Ids come from every loaded item in grid order, so position i lines up with them; this
        // listener passes 2 as the last argument.
        IntentHelper.openHomeViewPage(activity, activity.page, i, IntentHelper.getShopingIds(activity.goods), false, true, 2);
    }
}
