package com.dalmevex.lib;

import android.view.View;
import android.widget.AbsListView;

/**
 * XListView滚动情况监听接口
 */
public interface XListViewScrollListener extends AbsListView.OnScrollListener {

    /**
     * 暴露ListView 底部信息监听
     *
     * @param footer 底部视图
     */
    void onFooterScroll(View footer);
}
