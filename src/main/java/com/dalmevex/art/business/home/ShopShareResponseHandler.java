/*
 * Handles the share-product reply. A success shows the host's content and logs the reply body,
 * while a failure is ignored.
 */
package com.dalmevex.art.business.home;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;

import org.apache.http.Header;

//分享商品
class ShopShareResponseHandler extends AsyncHttpResponseHandler {
	final MallDetailFragment owner;
	
	ShopShareResponseHandler(MallDetailFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] data) {
		owner.showContent();
		// The body is decoded with the platform default charset, only for the log line.
		String str = new String(data);
		Logger2.log("分享商品:" + str);
	}
}
