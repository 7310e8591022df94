/*
 * Handles merchant-list responses and stops both refresh indicators on every result. Success
 * parses the JSON body with Gson into a Response of MerchantInfo, clears the rows when the
 * fragment is on page 1, and appends the returned rows. Failure keeps the loaded rows and offers
 * tap-to-retry when there are none.
 */
package com.dalmevex.art.business.account;

import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

 class MerchantListResponseHandler extends AsyncHttpResponseHandler {
	
	final MerchantListFragment fragment;
	
	MerchantListResponseHandler(MerchantListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body,
			Throwable e) {
		fragment.showContent();
		fragment.refreshListView.onPullDownRefreshComplete();
		fragment.refreshListView.onPullUpRefreshComplete();
		// A failed later page is requested again by the next scroll.
		if (fragment.page > 1) {
			fragment.page--;
		}
		
		// With no rows to show, the empty layout becomes a retry target that reloads the current
		// page.
		if(fragment.merchants == null || fragment.merchants.size() == 0) {
			fragment.showEmptyTips("点击屏幕重新加载");
			fragment.emptyLayout.setOnClickListener(new RetryLoadClickListener(this));
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		fragment.showContent();
		fragment.refreshListView.setVisibility(View.VISIBLE);
		fragment.refreshListView.onPullDownRefreshComplete();
		fragment.refreshListView.onPullUpRefreshComplete();
		
		String info=new String(responseBody);
		Logger2.log("信息:" + info);
		
		MerchantResponseType mySubResponseType = new MerchantResponseType(this);
		Type t = mySubResponseType.getType();
		Response<MerchantInfo> response = new Gson().fromJson(info, t);
		List<MerchantInfo> userList = response.getResult();
		// Runs before the emptiness check, so an empty page 1 ends with zero rows and shows the
		// empty tips.
		if(fragment.page == 1) {
			fragment.merchants.clear();
			fragment.adapter.notifyDataSetChanged();
		}
		if(userList != null && userList.size() > 0) {
			
			fragment.merchants.addAll(userList);
			fragment.adapter.notifyDataSetChanged();
			
		} else {
			// Example: page 3 returns an empty list with 20 rows already loaded, so paging stops
			// and no tips appear; a null result always shows the tips.
			if(userList == null || (userList.size() == 0  && fragment.merchants.size() == 0)) {
				fragment.showEmptyTips("没有相关信息");
			} else {
				fragment.refreshListView.setHasMoreData(false);
			}
		}
	}
}
