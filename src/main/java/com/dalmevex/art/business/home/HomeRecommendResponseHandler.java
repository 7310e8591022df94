/*
 * Handles the recommended-goods page reply for the home view pager. Both outcomes set canLoadMore
 * back to true, and a failure also lowers the owner's page by one. On success, the reply is parsed
 * into recommended goods, and each id is appended to openList before the pager adapter is
 * notified.
 */
package com.dalmevex.art.business.home;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.data.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

class HomeRecommendResponseHandler extends AsyncHttpResponseHandler {
	final HomeViewPageActivity owner;

	HomeRecommendResponseHandler(HomeViewPageActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] arg1, byte[] arg2,
			Throwable arg3) {
		Logger2.log("失败：" + statusCode);
		owner.canLoadMore = true;
		owner.page--;
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, byte[] data) {
		// Loading is re-enabled before parsing, so it is already true if the parse throws.
		owner.canLoadMore = true;
		
		String s = new String(data);
		Logger2.log("成功：" + s);

		Type type = new HomeRecommendTypeToken(this).getType();
		Gson json = new Gson();
		Response<ListRecommendGoods> result = json.fromJson(s, type);

		List<ListRecommendGoods> items = result.getResult();

		for (int i = 0; i < items.size(); i++) {
			owner.openList.add(items.get(i).getId());
		}
		
		owner.pager.getAdapter().notifyDataSetChanged();
	}
}
