package com.dalmevex.lib;

/**
 * <p/>
 * XListView 回调接口，使用者需要实现该借口
 */
public interface XListViewCallback {

    /**
     * 列表头部拉动刷新回调方法
     */
    void onRefresh();

    /**
     * 列表底部拉起加载更多回调方法
     */
    void onLoadMore();
}
