/*
 * Applies a goods page response to ShopListFragment. A success parses the JSON into ShopingModel
 * items and replaces or appends them in the fragment's goods list. A failure shows an error tip
 * and turns the empty layout into a retry button. Both paths close the pull indicators.
 */
package com.dalmevex.art.business.special;

import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.Response;

import java.util.List;

import org.apache.http.Header;

class SpecialAuctionResponseHandler extends AsyncHttpResponseHandler
{

    final ShopListFragment activity;

    SpecialAuctionResponseHandler(ShopListFragment shoplistfragment)
    {
        activity = shoplistfragment;
    }

    @Override
    public void onFailure(int i, Header headers[], byte responseBody[], Throwable throwable)
    {
        activity.showContent();
        activity.showEmptyTips("\u51FA\u9519\u4E86\uFF0C\u70B9\u51FB\u5C4F\u5E55\u91CD\u65B0\u52A0\u8F7D");
        activity.loading = false;
        activity.refreshView.onPullDownRefreshComplete();
        activity.refreshView.onPullUpRefreshComplete();
        // The retry listener reloads the same page, since page is left unchanged here.
        activity.emptyLayout.setOnClickListener(new SpecialAuctionRetryListener(this));
    }

    @Override
    public void onSuccess(int i, Header headers[], byte responseBody[])
    {
        try
        {
            activity.refreshView.setVisibility(View.VISIBLE);
            activity.refreshView.onPullDownRefreshComplete();
            activity.refreshView.onPullUpRefreshComplete();
            activity.showContent();
            // Page 1 means a fresh load or a pull-down, so old items are replaced rather than
            // kept.
            if (activity.page == 1)
                activity.goods.clear();
            Object obj = new String(responseBody);
            Logger2.log((new StringBuilder("\u4FE1\u606F:")).append(((String) (obj))).toString());
            // SpecialAuctionTypeToken supplies the generic type Response<ShopingModel> to Gson.
            obj = ((Response)(new Gson()).fromJson(((String) (obj)), (new SpecialAuctionTypeToken(this)).getType())).getResult();
            activity.goods.addAll(((java.util.Collection) (obj)));
            // There are three outcomes. If items came back, the grid just redraws. An empty page
            // after earlier items, e.g. page 4 over 60 items, ends paging. Anything else, such as
            // an empty first page, shows the no-results tip.
            if (obj != null && ((List) (obj)).size() > 0 && activity.goods != null && activity.goods.size() > 0)
            {
                activity.adapter.notifyDataSetChanged();
                return;
            }
            if (obj != null && ((List) (obj)).size() == 0 && activity.goods.size() > 0)
            {
                activity.adapter.notifyDataSetChanged();
                activity.refreshView.setHasMoreData(false);
                return;
            } else
            {
                activity.showEmptyTips("\u62B1\u6B49,\u6CA1\u6709\u627E\u5230\u7B26\u5408\u6761\u4EF6\u7684\u5546\u54C1");
                activity.adapter.notifyDataSetChanged();
                return;
            }
        }
        catch (Exception exception)
        {
            // Errors are only printed, so whatever state was reached before the throw stays.
            exception.printStackTrace();
        }
    }
}
