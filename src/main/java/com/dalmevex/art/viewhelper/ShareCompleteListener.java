/*
 * When sharing succeeds, asks the holder to report the share to the server for the current
 * position.
 */
package com.dalmevex.art.viewhelper;

import com.dalmevex.lib.ShareListener;

class ShareCompleteListener implements ShareListener {
 final RecommendGoodsHolder holder;

 ShareCompleteListener(RecommendGoodsHolder recommendgoodsholder)
    {
        holder = recommendgoodsholder;
    }

    @Override
    public void onSuccess() {
        holder.recordShare();
    }
}
