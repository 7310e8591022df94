/*
 * Handles store search replies, and both outcomes show the content and end both pull indicators.
 * On success, the parsed merchants replace whatever the list held, whatever the page number. On
 * failure, an empty list shows a tap-to-reload text wired to StoreSearchRetryListener.
 */
package com.dalmevex.art.business.home;

import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

class StoreSearchResponseHandler extends AsyncHttpResponseHandler {
	final StoreSearchActivity owner;
	
	StoreSearchResponseHandler(StoreSearchActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int statusCode, Header[] arg1, byte[] arg2,
			Throwable arg3) {
		owner.showContent();
		owner.refreshListView.onPullDownRefreshComplete();
		owner.refreshListView.onPullUpRefreshComplete();

		// The reload prompt appears only when nothing is listed, so a failed later page keeps the
		// rows already shown.
		if (owner.merchants == null || owner.merchants.size() == 0) {
			owner.showEmptyText("点击屏幕重新加载");
			owner.emptyContainer
					.setOnClickListener(new StoreSearchRetryListener(this));
		}

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] data) {
		// Any exception here is printed and then handled like a failed request.
		try {
			owner.showContent();
			owner.refreshListView.setVisibility(View.VISIBLE);
			owner.refreshListView.onPullDownRefreshComplete();
			owner.refreshListView.onPullUpRefreshComplete();

			String s = new String(data);
			Logger2.log("信息:" + s);

			Type type = new StoreSearchTypeToken(this).getType();
			Gson json = new Gson();
			Response<MerchantInfo> result = json.fromJson(s, type);

			// Because the list is cleared on every reply, a pull-up page replaces the previous
			// results instead of extending them.
			owner.merchants.clear();

			List<MerchantInfo> items = result.getResult();
			// Non-empty results are shown. Otherwise the list is already empty after clearing, and
			// the no-data text appears.
			if (items != null && items.size() > 0) {
				owner.merchants.addAll(items);
				owner.adapter.notifyDataSetChanged();
			} else if (items != null
					&& (items.size() != 0 || owner.merchants.size() != 0)) {
				owner.refreshListView.setHasMoreData(false);
			} else {
				owner.showEmptyText("没有相关信息");
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailure(statusCode, headers, data, e);
		}
	}
}
