/*
 * Handles a tap on ShopListFragment's goods grid by opening the detail pager at the tapped
 * position on the fragment's current page.
 */
package com.dalmevex.art.business.special;

import android.view.View;
import android.widget.AdapterView;

import com.dalmevex.art.core.util.ArtConfig;
import com.dalmevex.art.data.ShopingModel;
import com.dalmevex.art.navigation.IntentHelper;

class SpecialAuctionItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ShopListFragment activity;

    SpecialAuctionItemClickListener(ShopListFragment shoplistfragment)
    {
        activity = shoplistfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id)
    {
        // The fragment's category (goodsId) is stored globally as text, as the detail pager reads it (goodsType).
        ArtConfig.goodsType = (new StringBuilder(String.valueOf(activity.goodsId))).toString();
        ShopingModel model = activity.goods.get(i);
        // The id list is rebuilt from every loaded item, so the pager follows the grid order. The
        // final 4 differs from the 1 and 2 that the other item listeners in this package pass.
        IntentHelper.openHomeViewPage(activity.context, activity.page, i, IntentHelper.getShopingIds(activity.goods), false, true, 4);
    }
}
