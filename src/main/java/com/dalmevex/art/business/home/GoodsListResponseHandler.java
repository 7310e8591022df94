/*
 * Handles the HTTP reply for the discover fragment's goods list. On success it ends both pull
 * states, parses the JSON into a Response2 of GoodsMallList using GoodsListTypeToken, and stores
 * it on the fragment. It then shows categories, banners, auctions and merchants, each only when
 * its own list is present. On failure, or when parsing or binding throws, it ends both pull states
 * and shows a retry tip whose listener calls loadData(true).
 */
package com.dalmevex.art.business.home;

import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.GoodsMallList;
import com.dalmevex.art.data.Response2;

import java.lang.reflect.Type;

import org.apache.http.Header;

class GoodsListResponseHandler extends AsyncHttpResponseHandler {
    final DiscoverFragment fragment;
    /**
     * Forwarded only to showBanners; the other sections do not use it.
     */
    private final boolean initialLoad;

    GoodsListResponseHandler(DiscoverFragment df, boolean initial) {
        super();
        fragment = df;
        initialLoad = initial;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.showContent();

        // Both pull-down and pull-up states are completed because this handler does not know which
        // gesture started the request.
        fragment.pullRefreshList.onPullDownRefreshComplete();
        fragment.pullRefreshList.onPullUpRefreshComplete();
        fragment.showEmptyTips("点击屏幕重新加载");
        fragment.emptyLayout.setOnClickListener(new FragmentRetryClickListener(this));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            fragment.showContent();
            // The list is made visible before parsing, so it stays visible even if a later step
            // throws.
            fragment.pullRefreshList.setVisibility(View.VISIBLE);

            fragment.pullRefreshList.onPullDownRefreshComplete();
            fragment.pullRefreshList.onPullUpRefreshComplete();

            String json = new String(responseBody);
            Logger2.log("信息:" + json);

            Type type = new GoodsListTypeToken(this).getType();
            Gson gson = new Gson();
            Response2<GoodsMallList> dataResponse = gson.fromJson(json, type);
            fragment.goodsMallList = dataResponse.getResult();

            // Each section is guarded on its own, so a response missing one list still shows the
            // others, and a null result skips all four.
            if (fragment.goodsMallList != null && fragment.goodsMallList.getDataDicList() != null) {
                fragment.showCategories(fragment.goodsMallList.getDataDicList());
            }

            // banners
            if (fragment.goodsMallList != null && fragment.goodsMallList.getSpecialBannerList() != null) {
                fragment.showBanners(fragment.goodsMallList.getSpecialBannerList(), initialLoad);
            }

            // auctions
            if (fragment.goodsMallList != null && fragment.goodsMallList.getAuctionList() != null) {
                fragment.showAuctions(fragment.goodsMallList.getAuctionList());
            }

            if (fragment.goodsMallList != null && fragment.goodsMallList.getMerchantInfos() != null) {
                fragment.showMerchants(fragment.goodsMallList.getMerchantInfos());
            }
        } catch (Exception e) {
            // Any parse or binding error is printed and then handled like a failed request, so the
            // retry tip is shown.
            e.printStackTrace();
            onFailure(statusCode, headers, responseBody, e);
        }
    }

}
