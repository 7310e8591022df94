/*
 * Fragment that shows a two-column grid of goods for one goods type, with more pages loaded by
 * scrolling and optional size, price, theme and style filters. onCreateView reads the type from
 * the host activity's intent, wires the grid, adapter and listeners, and starts the first load.
 * applyFilter and applyCategories each reset paging to 1 and reload. Each load sends the type,
 * page and all four filters as GET parameters and passes the response to
 * SpecialAuctionResponseHandler, which is built around this fragment.
 */
package com.dalmevex.art.business.special;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshHeadFootGridView;
import com.dalmevex.art.R;
import com.dalmevex.art.business.home.ShopingGridAdapter;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.common.LoadingEmptyFragment;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.data.CategoriesList;
import com.dalmevex.art.data.GoodsCategoriesList;
import com.dalmevex.art.data.ShopingModel;
import com.dalmevex.lib.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class ShopListFragment extends LoadingEmptyFragment {
	private GridViewWithHeaderAndFooter gridView;
	Context context;
	/**
	 * 1-based page number sent as currentPage; reset to 1 whenever a filter or category changes.
	 */
	protected int page;
	protected ShopingGridAdapter adapter;
	/**
	 * Backing list of the adapter; applyCategories clears it in place and wraps it in a new
	 * adapter.
	 */
	List<ShopingModel> goods;
	PullToRefreshHeadFootGridView refreshView;
	boolean loading;
	/**
	 * Each filter starts empty and holds the last tagName chosen for its search type; all four are
	 * sent on every request, even when empty.
	 */
	private String sizeFilter = "";
	private String priceFilter = "";
	private String themeFilter = "";
	private String styleFilter = "";
	int goodsId;
	private boolean filtered = false;
	private boolean firstLoad=true;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_shop_detail, container, false);
		initViews(view, "");
		context = getActivity();
		// Falls back to 0 when the intent has no goodsID extra.
		goodsId = ((Activity) context).getIntent().getIntExtra("goodsID", 0);
		refreshView = (PullToRefreshHeadFootGridView) view.findViewById(R.id.pull_scrollview);
		gridView = refreshView.getRefreshableView();
		// Pull-up loading is off, so further pages arrive through scroll-to-end loading instead.
		refreshView.setPullLoadEnabled(false);
		refreshView.setScrollLoadEnabled(true);
		gridView.setSelector(R.color.white);
		gridView.setCacheColorHint(0);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setHorizontalScrollBarEnabled(false);
		gridView.setVerticalFadingEdgeEnabled(false);
		gridView.setScrollingCacheEnabled(false);
		gridView.setNumColumns(2);
		page = 1;
		goods = new ArrayList<ShopingModel>();
		// The adapter receives the full screen width along with the shared goods list.
		adapter = new ShopingGridAdapter(context, goods, CommonUtils.getScreenWidth((Activity) context),0);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new SpecialAuctionItemClickListener(this));
		refreshView.setOnRefreshListener(new SpecialAuctionRefreshListener(this));
		loadGoods(true);
		return view;
	}
	/**
	 * Switches to the chosen category's goods type and restarts from page 1, using a fresh adapter
	 * over the same cleared list. Only the id of list is read here, and unlike applyFilter this
	 * does not reset hasMoreData.
	 */
	public void applyCategories(GoodsCategoriesList list,CategoriesList categoriesList) {
		this.filtered = true;
		this.page = 1;
		goodsId = list.getId();
		goods.clear();
		adapter = null;
		adapter = new ShopingGridAdapter(context,goods, CommonUtils.getScreenWidth((Activity) context),0);
		gridView.setAdapter(adapter);
		loadGoods(true);
	}
	
	@Override
	protected void showEmptyTips(String msg) {
		View view = LayoutInflater.from(context).inflate(R.layout.empty_button_item, null);
		((TextView) view.findViewById(R.id.tvTips)).setText(msg);
		// Removing old children first keeps repeated calls from stacking tips; the content area is
		// then hidden.
		emptyLayout.removeAllViews();
		emptyLayout.addView(view);
		emptyLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	public void applyFilter(Bundle data) {
		// search_type 1 to 4 selects size, price, theme or style. Any other value changes no
		// filter, but the fragment still reloads from page 1.
		switch (data.getInt("search_type")) {
		case 1:
			this.sizeFilter = data.getString("tagName");
			break;
		case 2:
			this.priceFilter = data.getString("tagName");
			break;
		case 3:
			this.themeFilter = data.getString("tagName");
			break;
		case 4:
			this.styleFilter = data.getString("tagName");
			break;
		}
		this.page = 1;
		// Turns scroll loading back on in case the previous filter reached its last page.
		refreshView.setHasMoreData(true);
		loadGoods(true);
	}
	
	/**
	 * loadProgress only decides whether the loading view is shown; the request is sent either way.
	 */
	void loadGoods(boolean loadProgress) {
		if(loadProgress){
			showLoading();
		}
		ApiUrls urls = new ApiUrls();
			// Every request sends goodsType, currentPage and all four filters, e.g.
			// goodsType=5&currentPage=1.
			urls.put("goodsType", goodsId);
		urls.put("currentPage", page);
		urls.put("price", priceFilter);
		urls.put("style", styleFilter);
		urls.put("theme", themeFilter);
		urls.put("size", sizeFilter);
		// The filters travel as query parameters of a GET request to the search-by-attributes
		// address.
		String url = urls.searchGoodsByAttributesVaulesUrl();
		// Logs the full request address with its query string.
		com.dalmevex.art.core.util.Logger2.log("地址:"+url+"?"+urls.toString());
		HttpClientHolder.requestGet(url, urls, new SpecialAuctionResponseHandler(this));
	}
}
