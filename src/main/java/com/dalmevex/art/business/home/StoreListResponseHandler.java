/*
 * Handles store list page replies, and both outcomes show the content and end both pull
 * indicators. On success, the reply is parsed into merchants: page 1 first clears the old rows,
 * then non-empty results are appended. On failure, an empty list shows a tap-to-reload text wired
 * to StoreListRetryListener.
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

class StoreListResponseHandler extends AsyncHttpResponseHandler {
	final StoreListActivity owner;
	
	StoreListResponseHandler(StoreListActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] arg1, byte[] arg2,
			Throwable arg3) {

		owner.showContent();
		owner.refreshListView.onPullDownRefreshComplete();
		owner.refreshListView.onPullUpRefreshComplete();

		if (owner.merchants == null || owner.merchants.size() == 0) {
			owner.showEmptyText("点击屏幕重新加载");
			owner.emptyContainer
					.setOnClickListener(new StoreListRetryListener(this));
		}

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] data) {
		owner.showContent();
		owner.refreshListView.setVisibility(View.VISIBLE);
		owner.refreshListView.onPullDownRefreshComplete();
		owner.refreshListView.onPullUpRefreshComplete();

		String s = new String(data);
		Logger2.log("信息:" + s);

		Type type = new StoreListTypeToken(this).getType();
		Gson json = new Gson();
		Response<MerchantInfo> result = json.fromJson(s, type);

		// Clearing on page 1 makes a pull-down refresh replace the rows instead of appending to
		// them.
		if (owner.page == 1) {
			owner.merchants.clear();
			owner.adapter.notifyDataSetChanged();
		}

		List<MerchantInfo> list = result.getResult();
		if (list != null && list.size() > 0) {
			owner.merchants.addAll(list);
			owner.adapter.notifyDataSetChanged();
		} else if (list != null && (list.size() != 0 || owner.merchants.size() != 0)) {
			owner.refreshListView.setHasMoreData(false);
		} else {
			owner.showEmptyText("没有相关信息");
		}
	}
}
