package com.dalmevex.lib;

/**
 * Implemented by users of XMultListView to receive pull-to-refresh and load-more events.
 */
public interface MultListCallback {

    /**
     * 列表头部拉动刷新回调方法
     * <p/>
     * Fired when the header is pulled
     */
    void onListRefresh();

    /**
     * 列表底部拉起加载更多回调方法
     * <p/>
     * Fired when the footer is pulled
     */
    void onListLoadMore();
}
