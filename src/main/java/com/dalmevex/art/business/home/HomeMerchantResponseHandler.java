/*
 * Handles the paged merchant-goods reply for the home view pager. On success, Gson parses the
 * reply into a merchant, each goods id is appended to the owner's openList, and the pager adapter
 * is told to redraw. On failure, loading is re-enabled and the owner's page number steps back by
 * one.
 */
package com.dalmevex.art.business.home;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.GoodsEntities;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.Response2;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

class HomeMerchantResponseHandler extends AsyncHttpResponseHandler {
	final HomeViewPageActivity owner;

	HomeMerchantResponseHandler(HomeViewPageActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] arg1, byte[] arg2,
			Throwable arg3) {
		owner.canLoadMore = true;
		owner.page--;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] data) {
		String s = new String(data);
		Logger2.log("信息:" + s);

		Type type = new HomeMerchantTypeToken(this).getType();
		Gson json = new Gson();
		Response2<MerchantInfo> result = json.fromJson(s, type);

		MerchantInfo merchant = result.getResult();
		if (merchant != null) {
			List<GoodsEntities> items = merchant.getGoodsEntities();
			
			// canLoadMore is set back to true only in this branch, so a reply with no merchant or
			// no goods leaves it unchanged.
			if (items != null && items.size() != 0) {
				for (int i = 0; i < merchant.getGoodsEntities().size(); i++) {
					owner.openList.add(merchant.getGoodsEntities().get(i).getId());
				}
				
				owner.pager.getAdapter().notifyDataSetChanged();
				owner.canLoadMore = true;
			}
		}
	}
}
