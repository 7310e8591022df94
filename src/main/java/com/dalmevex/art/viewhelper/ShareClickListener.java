/*
 * On a share tap, stores this row's share count view and position in the holder's static fields,
 * which the later count update reads, and then starts sharing the bound goods.
 */
package com.dalmevex.art.viewhelper;

import android.view.View;

import com.dalmevex.art.core.util.Logger2;

class ShareClickListener implements View.OnClickListener {
    final RecommendGoodsHolder holder;
    private final int position;

    ShareClickListener(RecommendGoodsHolder recommendgoodsholder, int position)
    {
        holder = recommendgoodsholder;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        RecommendGoodsHolder.currentShareText = holder.shareCountText;
        RecommendGoodsHolder.currentPosition = position;
        Logger2.log(" 实际 位置：" + position);
        holder.shareGoods();
    }
}
