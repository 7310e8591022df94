package com.dalmevex.lib;

/**
 * Implemented by users of XMultGridViewView to receive pull-to-refresh and load-more events.
 */
public interface MultGridCallback {

	/**
	 * 列表头部拉动刷新回调方法
	 * <p/>
	 * Fired when the header is pulled
	 */
	void onGridRefresh();

	/**
	 * 列表底部拉起加载更多回调方法
	 * <p/>
	 * Fired when the footer is pulled
	 */
	void onGridLoadMore();
}
