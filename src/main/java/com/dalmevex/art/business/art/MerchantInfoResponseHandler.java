/*
 * Processes the merchant-info response for the artwork detail screen. It stops both pull-refresh
 * animations, parses the body with Gson into Response2<MerchantInfo>, stores the result on the
 * activity, and passes it to bindArtsInfo. On failure it shows a tap-to-retry empty view that
 * sends the request again as a refresh.
 */
package com.dalmevex.art.business.art;

import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.core.util.Logger2;

import java.lang.reflect.Type;

import org.apache.http.Header;

class MerchantInfoResponseHandler extends AsyncHttpResponseHandler {
	final ArtWorkDetailActivity activity;
	/**
	 * True for a pull-down reload or a retry; it decides whether goodsList is cleared before
	 * binding.
	 */
	private final boolean refresh;

	MerchantInfoResponseHandler(ArtWorkDetailActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		activity.showContent();
		activity.pullRefreshView.onPullDownRefreshComplete();
		activity.pullRefreshView.onPullUpRefreshComplete();

		activity.showEmptyText("点击屏幕重新加载");
		activity.emptyContainer.setOnClickListener(new RetryClickListener2(this));
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		activity.showContent();
		activity.pullRefreshView.setVisibility(View.VISIBLE);
		activity.pullRefreshView.onPullDownRefreshComplete();
		activity.pullRefreshView.onPullUpRefreshComplete();

		// The body is decoded with the platform default charset.
		String str = new String(arg2);
		Logger2.log("信息:" + str);

		Type type = new MerchantInfoTypeToken(this).getType();
		Response2<MerchantInfo> response = new Gson().fromJson(str, type);

		activity.merchantInfo = response.getResult();

		// Clearing only on refresh means a pull-up load keeps the goods already listed.
		if (refresh) {
			activity.goodsList.clear();
		}

		// An empty, non-null goods list marks the end of paging; a null list leaves hasMoreData
		// unchanged.
		if (activity.merchantInfo.getGoodsEntities() != null
				&& activity.merchantInfo.getGoodsEntities().size() == 0) {
			activity.pullRefreshView.setHasMoreData(false);
		}

		activity.bindArtsInfo(activity.merchantInfo, refresh);
	}
}
