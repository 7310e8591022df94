/*
 * Handles a tap on a recommended-goods row. It logs an analytics event and remembers the row in
 * the fragment's likeIndex. It then opens the detail pager on the fragment's current page at that
 * position, passing the goodsIds list.
 */
package com.dalmevex.art.business.special;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.navigation.IntentHelper;

class GoodsListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SpecialListFragment fragment;

    GoodsListItemClickListener(SpecialListFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id)
    {
        MobclickAgent.onEvent(fragment.context9, fragment.context9.getResources().getString(R.string.umeng_onclick_1));
        // A like made in the detail reaches this row through LikeReceiver.
        fragment.likeIndex = i;
        // Position i indexes goodsIds, which GoodsResponseHandler keeps in the same order as
        // goodsList.
        IntentHelper.openHomeViewPage(fragment.context9, fragment.page, i, fragment.goodsIds, false, true, 1);
    }
}
