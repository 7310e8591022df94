/*
 * Handles the HTTP reply for the goods detail screen. It parses the JSON body into a Response2
 * wrapping a ShopingDetailModel, stores the result on the activity and binds it, or falls back to
 * an empty-text message. Both outcomes first call showContent. Whenever the activity has a refresh
 * layout, they scroll back to the top and finish the refresh so the pull indicator is closed.
 */
package com.dalmevex.art.business.home;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.Response2;
import com.dalmevex.art.data.ShopingDetailModel;

import java.lang.reflect.Type;

import org.apache.http.Header;

class DetailResponseHandler extends AsyncHttpResponseHandler {
    final HomeMallDetailActivity activity;

    DetailResponseHandler(HomeMallDetailActivity hmda) {
        super();
        activity = hmda;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.showContent();

        if (activity.refreshLayout != null) {
            activity.scrollView.scrollTo(0, 0);
            activity.refreshLayout.refreshFinish(0);
        }
        activity.showEmptyText("网络不给力，点击屏幕重新加载");
        // Tapping the empty area afterwards is routed to MallDetailClickListener, which receives
        // this handler.
        activity.emptyContainer.setOnClickListener(new MallDetailClickListener(this));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.showContent();
        try {
            // The body is decoded with the platform default charset.
            String json = new String(responseBody);
            Logger2.log("详情信息:" + json);

            Type type = new ShopDetailTypeToken(this).getType();
            Gson gson = new Gson();
            Response2<ShopingDetailModel> dataResponse = gson.fromJson(json, type);
            // The result is stored even when it is null, so a model from an earlier load is
            // replaced. A null parsed response makes getResult throw, which lands in the catch
            // block.
            activity.detailModel = dataResponse.getResult();
            if (activity.detailModel != null) {
                activity.bindDetail(activity.detailModel);
                activity.updateBuyButton();
            } else {
                activity.showEmptyText("暂无商品详情");
            }
            if (activity.refreshLayout != null) {
                activity.scrollView.scrollTo(0, 0);
                activity.refreshLayout.refreshFinish(0);
            }
        } catch (Exception e) {
            // Any exception is printed; the indicator is finished and the empty text is shown.
            e.printStackTrace();
            if (activity.refreshLayout != null) {
                activity.scrollView.scrollTo(0, 0);
                activity.refreshLayout.refreshFinish(0);
            }
            activity.showEmptyText("暂无商品详情");
        }
    }
}
