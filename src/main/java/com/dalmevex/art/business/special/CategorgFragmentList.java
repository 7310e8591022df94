/*
 * Shows the goods of one category in a two-column grid, loaded page by page from the server into a
 * list that the adapter reads by reference. A pull-down resets to page 1, and a pull-up asks for
 * the next page. Each response either replaces the list (page 1) or appends to it. isLoading
 * allows only one request at a time. loadGeneration lets switchConent cancel the effect of a
 * request already in flight, so switchConent can move to a child category and restart at page 1 on
 * a different endpoint. Tapping an item opens its detail screen.
 */
package com.dalmevex.art.business.special;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshHeadFootGridView;
import com.dalmevex.art.R;
import com.dalmevex.art.business.home.HomeMallDetailActivity;
import com.dalmevex.art.business.home.ShopingCategorgWaterFlowAdapter;
import com.dalmevex.art.common.ArtNoHeadCommonFragment;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.CategoriesList;
import com.dalmevex.art.data.GoodsCategoriesList;
import com.dalmevex.art.data.ShopingModel;
import com.dalmevex.lib.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class CategorgFragmentList extends ArtNoHeadCommonFragment{
	private boolean mHasRequestedMore = true;
	private Context mcContext;
	private List<ShopingModel> dataList;
	private boolean isLoading;
	private PullToRefreshHeadFootGridView pull_scrollview;
	private GridViewWithHeaderAndFooter index_listview;
	/**
	 * One-based page number sent with each request. When a response arrives with page 1, the list
	 * is replaced rather than appended to.
	 */
	protected int page;
	protected ShopingCategorgWaterFlowAdapter adapter;
	private int goodsID;
	/**
	 * Chooses the child-category endpoint. Only switchConent sets it, and nothing resets it to
	 * false.
	 */
	private boolean isSearch = false;
	/**
	 * Each request captures this value. switchConent increments it, so callbacks from earlier
	 * requests find a mismatch and return without touching the list, the views or isLoading.
	 */
	private int loadGeneration;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_shop_detail, container, false);
		configView(view, "");
		mcContext = getActivity();
		// If the launching intent has no "goodsID" extra, the category id defaults to 0.
		goodsID = getActivity().getIntent().getIntExtra("goodsID", 0);//获取分类ID
		pull_scrollview = (PullToRefreshHeadFootGridView) view.findViewById(R.id.pull_scrollview);
		index_listview = pull_scrollview.getRefreshableView();
		pull_scrollview.setPullLoadEnabled(false);
		pull_scrollview.setScrollLoadEnabled(true);
		index_listview.setSelector(R.color.white);
		index_listview.setCacheColorHint(0);
		index_listview.setVerticalScrollBarEnabled(false);
		index_listview.setHorizontalScrollBarEnabled(false);
		index_listview.setVerticalFadingEdgeEnabled(false);
		index_listview.setScrollingCacheEnabled(false);
		// The adapter gets the full screen width and halves it for thumbnails, so each image
		// roughly matches one of these two columns. For example, on a 1080-pixel screen it asks
		// for 540 x 540.
		index_listview.setNumColumns(2);
		page = 1;
		dataList = new ArrayList<ShopingModel>();
		// dataList is shared with the adapter, and loadData changes it in place before calling
		// notifyDataSetChanged.
		adapter = new ShopingCategorgWaterFlowAdapter(mcContext,dataList, CommonUtils.getScreenWidth((Activity) mcContext), 0);
		index_listview.setAdapter(adapter);
		index_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The lookup goes by position because the adapter reports id 0 for every item.
				ShopingModel artData = dataList.get(position);
				Intent intent = new Intent(mcContext, HomeMallDetailActivity.class);
				// The goods id is passed under the "auctionId" key, which is the key the detail
				// screen reads here.
				intent.putExtra("auctionId", artData.getId());
				startActivity(intent);
			}
		});
		pull_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
				// An earlier empty page may have called setHasMoreData(false), so a refresh turns
				// it back on before reloading page 1.
				page = 1;
                pull_scrollview.setHasMoreData(true);
				// false means the full-screen loading view is not shown, because the pull header
				// already shows progress.
				loadData(false);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
				// The page is advanced before the request, so the response for page n is appended
				// after the earlier pages.
				page++;
				loadData(false);
			}
			
		});
		// Only the first load shows the full-screen loading view.
		loadData(true);
		return view;
	}
	
	private void loadData(boolean isResfesh){
		// Only one request runs at a time. Later calls are dropped until the running one finishes,
		// fails or is superseded by a category switch.
		if (isLoading) {
			return;
		}
		isLoading = true;
		final int generation = loadGeneration;
		if(isResfesh){
			showLoading();
		}
		SHttpTask task = new SHttpTask(mcContext);
		if(isSearch)
			task.setUrl("http://www.shop.example/app/listGoodsByChildCategories?goodsType="+goodsID+"&page="+page);
		else
			task.setUrl("http://www.shop.example/app/listGoodsByCategories?goodsType="+goodsID+"&page="+page);
		task.setSerializeClass(ShopingModel.class);
		// Caching is off, so every page, including a refreshed page 1, is fetched from the
		// network.
		task.setCacheType(CacheType.DISABLE);
		task.setListener(new ITaskListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onTaskFinished(Task task) {
				if (generation != loadGeneration) {
					return;
				}
				// Both pull indicators are completed whichever gesture started the request.
				pull_scrollview.setVisibility(View.VISIBLE);
				pull_scrollview.onPullDownRefreshComplete();
				pull_scrollview.onPullUpRefreshComplete();
				hideLoading();
				// page is read when the callback runs. A page-1 response clears the list first, so
				// a refresh replaces the old items instead of duplicating them.
				if(page == 1){
					dataList.clear();
				}
				List<ShopingModel> nowDataList = (List<ShopingModel>) task.getResult();
				if (nowDataList != null) {
					dataList.addAll(nowDataList);
				}
				// Three outcomes. A non-empty page just refreshes the grid. An empty page after
				// existing items marks the end, so for example page 3 returning [] after 40 items
				// stops further loading. A null result, or an empty page with an empty list, shows
				// the empty message.
				if((nowDataList != null && nowDataList.size() > 0 ) &&dataList != null && dataList.size() > 0 ){
					adapter.notifyDataSetChanged();
			    }
			    else if(nowDataList != null && nowDataList.size() == 0 && dataList.size() > 0){
			    	adapter.notifyDataSetChanged();
			    	pull_scrollview.setHasMoreData(false);
			    }
			    else{
			    	showEmpty("抱歉,没有找到符合条件的商品");
					adapter.notifyDataSetChanged();
			    }
				// For a current request this flag is cleared only here or on failure, so neither path
				// may return early after the stale check.
				isLoading = false;
			}
			
			@Override
			public void onTaskFailed(Task task) {
				if (generation != loadGeneration) {
					return;
				}
				hideLoading();
				showEmpty("出错了，点击屏幕重新加载");
				isLoading = false;
				pull_scrollview.onPullDownRefreshComplete();
				pull_scrollview.onPullUpRefreshComplete();
				// Tapping the error view retries the same page without the loading overlay. The
				// retry is not blocked because isLoading was cleared just above.
				mEmptyContainer.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						loadData(false);
					}
				});
			}
		});
		task.start();
	}
	
	
	@Override
	protected void showEmpty(String tips) {
		View view = LayoutInflater.from(mcContext).inflate(R.layout.empty_button_item,null);
		TextView  tvTips = (TextView) view.findViewById(R.id.tvTips);
		tvTips.setText(tips);
		mEmptyContainer.removeAllViews();
		mEmptyContainer.addView(view);
		mEmptyContainer.setVisibility(View.VISIBLE);
		mContentContainer.setVisibility(View.GONE);
	}

	/**
	 * Incrementing loadGeneration before clearing isLoading means any request still in flight is
	 * ignored when it completes. The new loadData is also not dropped by the single-request guard.
	 * The list is cleared and page reset before loading, so the first response replaces the grid's
	 * contents.
	 */
	public void switchConent(GoodsCategoriesList goodsCategoriesList,
			CategoriesList nowFragment) {
		isSearch = true;
		loadGeneration++;
		isLoading = false;
		page = 1;
		goodsID = goodsCategoriesList.getId();
		dataList.clear();
		adapter = null;
		// The new adapter wraps the same dataList, so later loads still update what this grid
		// shows.
		adapter = new ShopingCategorgWaterFlowAdapter(mcContext,dataList, CommonUtils.getScreenWidth((Activity) mcContext), 0);
		index_listview.setAdapter(adapter);
		loadData(true);
	}
}
