package com.dalmevex.art.common;

/**
 * Callback for an NLPullRefreshView that starts refreshing.
 */
public interface RefreshListener {

	/**
	 * Called when pull refresh view is refresh.
	 */
	public void onRefresh(NLPullRefreshView view);
}
