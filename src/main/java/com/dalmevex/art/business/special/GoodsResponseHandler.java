/*
 * Receives a recommended-goods page response for SpecialListFragment and merges it into goodsList
 * and the parallel goodsIds list. Both callbacks first leave the loading view and end the pull
 * indicators. The refresh flag given at construction decides whether a success replaces or
 * appends, and whether a failure rolls page back.
 */
package com.dalmevex.art.business.special;

import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.data.Response;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

class GoodsResponseHandler extends AsyncHttpResponseHandler
{

    /**
     * True for a page-1 reload; false for an appended page.
     */
    private final boolean clearExisting;
    final SpecialListFragment fragment;

    GoodsResponseHandler(SpecialListFragment fragment1,boolean refresh)
    {
        fragment = fragment1;
        clearExisting = refresh;
    }
    
    @Override
	public void onFailure(int i, Header[] headers, byte[] responseBody,
			Throwable throwable) {
		try {
			Logger2.log("失败：" + i);
			fragment.showContent();
			fragment.refreshListView.onPullDownRefreshComplete();
			fragment.refreshListView.onPullUpRefreshComplete();
			// A failed append undoes the pull-up listener's page increment, so the same page is
			// requested next time.
			if (!clearExisting) {
				fragment.page--;
			}
			// The retry prompt replaces the list only when nothing is loaded; otherwise the loaded
			// items stay visible.
			if (fragment.goodsList.size() == 0) {
				fragment.showEmpty("点击屏幕重新加载", true, fragment);
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment.showEmpty("点击屏幕重新加载", true, fragment);
		}
	}
    
    @Override
	@SuppressWarnings("unchecked")
	public void onSuccess(int i, Header[] headers, byte[] responseBody) {
		try {
			fragment.showContent();
			fragment.refreshListView.setVisibility(View.VISIBLE);
			fragment.refreshListView.onPullDownRefreshComplete();
			fragment.refreshListView.onPullUpRefreshComplete();
			String json = new String(responseBody);
			Logger2.log("成功：" + json);
			// GoodsTypeToken carries the generic type Response<ListRecommendGoods>, which a plain
			// class literal cannot express.
			Type type = (new GoodsTypeToken(this)).getType();
			List<ListRecommendGoods> resultlist = ((Response<ListRecommendGoods>) (new Gson()).fromJson(json, type)).getResult();

			// Clearing happens before the result is checked, so a reload that returns nothing ends
			// with an empty list and the no-goods message.
			if (clearExisting) {
				fragment.goodsList.clear();
				fragment.goodsIds.clear();
				fragment.adapter.notifyDataSetChanged();
			}
			if (resultlist != null && (resultlist.size() > 0)) {
				fragment.goodsList.addAll(resultlist);

				// goodsIds stays aligned index for index with goodsList; row clicks pass it along
				// with the row position.
				for (int j = 0; j < resultlist.size(); j++) {
					fragment.goodsIds.add(resultlist.get(j).getId());
				}
				fragment.adapter.notifyDataSetChanged();
			} else {
				// Here the result is null or empty. A non-null empty page when items are already
				// loaded, e.g. page 3 after 40 items, ends paging.
				if (resultlist != null && (resultlist.size() != 0 || fragment.goodsList.size() != 0)) {
					fragment.refreshListView.setHasMoreData(false);
				} else {
					fragment.showEmpty("没有相关商品推荐", true, fragment);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Parse or other errors keep the existing items and show the retry prompt only when
			// the list is empty.
			if (fragment.goodsList.size() == 0) {
				fragment.showEmpty("点击屏幕重新加载", true, fragment);
			}
		}
	}
}
