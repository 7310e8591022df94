/*
 * Shows the fragment's title bar again once list scrolling stops near the top.
 */
package com.dalmevex.art.business.special;

import android.widget.AbsListView;

class GoodsListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final SpecialListFragment fragment;

    GoodsListScrollListener(SpecialListFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public void onScroll(AbsListView listView, int i, int j, int k)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int i)
    {
        switch (i)
        {
        // State 0 is SCROLL_STATE_IDLE. The bar is re-shown only if it was hidden and the scroll
        // offset is below the bar's height, e.g. an offset of 30 px under a 135 px bar.
        case 0:
            // 停止滚动且列表回到顶部附近时重新显示标题栏
            if (fragment.getListScrollY(fragment.listView) < fragment.titlebar.getHeight() && fragment.titlebarHidden)
                fragment.showTitlebar(fragment.contentLayout);
            break;
        default:
            break;
        }
    }
}
