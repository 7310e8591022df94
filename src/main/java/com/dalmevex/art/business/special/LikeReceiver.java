/*
 * Updates the like state of the last opened row when a like-change broadcast arrives;
 * SpecialListFragment registers it for that action.
 */
package com.dalmevex.art.business.special;

import android.content.Context;
import android.content.Intent;

import com.dalmevex.art.ArtBroadcastReceiver;

class LikeReceiver extends ArtBroadcastReceiver
{

    final SpecialListFragment fragment;

    LikeReceiver(SpecialListFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        setReceiverData(context, intent);
        if (isLikeChangeIntent())
        {
            // goodsFocus flips between "0" and "1" and the like count follows, e.g. "0" with 12
            // becomes "1" with 13. Any other value is left unchanged, but the adapter is still
            // notified.
            if (fragment.goodsList.get(fragment.likeIndex).getGoodsFocus().equals("0"))
            {
                fragment.goodsList.get(fragment.likeIndex).setGoodsFocus("1");
                fragment.goodsList.get(fragment.likeIndex).setLikeNum(fragment.goodsList.get(fragment.likeIndex).getLikeNum() + 1);
            } else
            if (fragment.goodsList.get(fragment.likeIndex).getGoodsFocus().equals("1"))
            {
                fragment.goodsList.get(fragment.likeIndex).setGoodsFocus("0");
                fragment.goodsList.get(fragment.likeIndex).setLikeNum(fragment.goodsList.get(fragment.likeIndex).getLikeNum() - 1);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
