/*
 * Handles the product detail reply for the mall detail fragment. Success shows the content, hides
 * any loading indicator and, only while the host is active, starts a thread running
 * ShopDetailParseTask. Failure shows a network tip and makes the empty layout a tap-to-retry
 * target.
 */
package com.dalmevex.art.business.home;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

//商品详情
class ShopDetailResponseHandler extends AsyncHttpResponseHandler {
	final MallDetailFragment host;
	
	ShopDetailResponseHandler(MallDetailFragment host) {
		this.host = host;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] arg2,
			Throwable arg3) {
		if (host.callback != null)
			host.callback.hideLoading();

		host.showEmptyTips("网络不给力，点击屏幕重新加载");
		host.emptyLayout.setOnClickListener(new ShopDetailRetryListener(this));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] data) {
		try {
			host.showContent();
			if (host.callback != null) {
				host.callback.hideLoading();
			}

			if (host.isActive) {
				host.loaderThread = new Thread(new ShopDetailParseTask(this, data));
				host.loaderThread.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
