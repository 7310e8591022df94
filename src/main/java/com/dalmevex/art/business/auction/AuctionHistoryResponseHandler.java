/*
 * Handles the HTTP response for one page of auction history. On success it parses the JSON body
 * with Gson into the activity's historyList, replacing the list for page 1 and appending for later
 * pages. It refreshes the adapter or shows an empty text. Both outcomes end the pull-down and
 * pull-up indicators. A failure keeps already shown rows and makes the empty area retry.
 */
package com.dalmevex.art.business.auction;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.AuctionHistoryModel;
import com.dalmevex.art.data.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

class AuctionHistoryResponseHandler extends AsyncHttpResponseHandler {
	final AuctionHistoryActivity activity;

	AuctionHistoryResponseHandler(AuctionHistoryActivity activity) {
		this.activity = activity;
	}

	public void onFailure(int statusCode, Header[] headers, byte[] response,
			Throwable req) {
		this.activity.showContent();
		// The error text appears only when nothing has been loaded, so a failed later page keeps
		// the rows already on screen.
		if (this.activity.historyList.size() == 0) {
			this.activity.showEmptyText("出错了，点击屏幕重新加载");
		}
		this.activity.refreshView.onPullDownRefreshComplete();
		this.activity.refreshView.onPullUpRefreshComplete();
		// A failed later page is requested again by the next pull-up.
		if (this.activity.currentPage > 1) {
			this.activity.currentPage--;
		}
		// 重新加载
		this.activity.emptyContainer.setOnClickListener(new HistoryRetryClickListener(this));
	}


	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// The body is decoded with the platform default charset.
			String resultContent = new String(responseBody);
			Logger2.log("信息:" + resultContent);
			this.activity.refreshView.onPullDownRefreshComplete();
			this.activity.refreshView.onPullUpRefreshComplete();
			this.activity.showContent();
			Type listType = new AuctionHistoryResponseType(this).getType();
			Gson gson = new Gson();
			Response<AuctionHistoryModel> response = (Response<AuctionHistoryModel>) gson
					.fromJson(resultContent, listType);
			List<AuctionHistoryModel> result = response.getResult();
			// Page 1 replaces the list; later pages append to it.
			if (this.activity.currentPage == 1) {
				this.activity.historyList.clear();
			}
			this.activity.historyList.addAll(result);
			if ((result != null) && (result.size() > 0)
					&& (this.activity.historyList != null)
					&& (this.activity.historyList.size() > 0)) {
				this.activity.adapter.notifyDataSetChanged();
			} else if ((result != null) && (result.size() == 0)) {
				this.activity.refreshView.setHasMoreData(false);
				this.activity.adapter.notifyDataSetChanged();
				if (this.activity.historyList.size() == 0) {
					this.activity.showEmptyText("抱歉,没有找到符合条件的拍品");
				}
			} else {
				this.activity.showEmptyText("抱歉,没有找到符合条件的拍品");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
