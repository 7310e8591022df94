/*
 * Callback pair that detail handlers use to show and hide a loading state.
 */
package com.dalmevex.art.business.home;

public interface LoadingIndicator {
	public void showLoading2();
	public void hideLoading();
}
