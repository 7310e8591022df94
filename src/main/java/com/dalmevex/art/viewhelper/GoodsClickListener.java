/*
 * Handles a tap on a goods thumbnail. It logs an analytics click event, then opens the home view
 * page at the tapped position. The ids of the whole goods list are passed along, not only the
 * tapped item's id.
 */
package com.dalmevex.art.viewhelper;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.navigation.IntentHelper;

import java.util.List;

class GoodsClickListener implements View.OnClickListener {
    final GoodsItemHolder holder;
    private final int position;
    private final List goodsList;

    GoodsClickListener(GoodsItemHolder goodsitemholder, int position, List goodsList)
    {
        holder = goodsitemholder;
        this.position = position;
        this.goodsList = goodsList;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(holder.context17, holder.context17.getResources().getString(R.string.umeng_onclick_14));
        IntentHelper.openHomeViewPage(holder.context17, 0, position,
		    IntentHelper.getGoodsIds(goodsList), false, false, 0);
    }

}
