/*
 * Shows a paged merchant list in a pull-to-refresh view. The page field is the shared cursor: the
 * refresh listener resets or advances it, loadMerchants sends it as currentPage, and
 * MerchantListResponseHandler reads it to decide between replacing and appending rows, then rolls
 * it back after a failed later page. The merchants list is the same object the adapter draws, so
 * the handlers change it in place and then notify the adapter.
 */
package com.dalmevex.art.business.account;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.dalmevex.art.R;
import com.dalmevex.art.business.adapter.StoreListAdapter;
import com.dalmevex.art.common.EmptyStateFragment;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.data.MerchantInfo;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class MerchantListFragment extends EmptyStateFragment {
	private View rootView = null;
	private ListView listView;
	
	StoreListAdapter adapter;
	PullToRefreshListView refreshListView;
	/**
	 * Backing list handed to the adapter; change its contents rather than the reference, or the
	 * adapter keeps drawing the old list.
	 */
	List<MerchantInfo> merchants;
	
	/**
	 * One-based page number; a value of 1 makes the next response replace the list.
	 */
	int page = 1;
	
	private Context context2;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.head_lines, container, false);
		
		this.emptyLayout = (ViewGroup)rootView.findViewById(R.id.emptyLayout);
		this.contentLayout = (ViewGroup)rootView.findViewById(R.id.contentLayout);
		
		this.context2 = this.getActivity();
		this.initViews();
		
		// Schedules the base class's init runnable 300 ms after the view is created.
		this.handler.postDelayed(this.initRunnable, 300);
		return rootView;
	}
	
	private void initViews() {
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.ptrlvHeadLineNews);
		listView = refreshListView.getRefreshableView();
		
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		
		listView.setSelector(R.color.white);
		listView.setVerticalScrollBarEnabled(false); //垂直滚动条不显示
		listView.setHorizontalScrollBarEnabled(false);  //水平滚动条不显示
		listView.setVerticalFadingEdgeEnabled(false);  //垂直渐变效果
		listView.setScrollingCacheEnabled(false);  //不允许滚动缓冲
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.background)));
		listView.setDividerHeight(DisplayUtils.dip2px(this.context2, 10.0F));
		listView.setFooterDividersEnabled(false);
		
		refreshListView.setOnRefreshListener(new MerchantListRefreshListener(this));
		
		merchants = new ArrayList<MerchantInfo>();
		adapter = new StoreListAdapter(merchants, context2);
		listView.setAdapter(adapter);
		
		// Requests the first page right away, whether or not a user is logged in.
		this.loadMerchants(true);
	}
	
	void loadMerchants(boolean showLoadingHint) {
		if(showLoadingHint) {
			this.showLoading();
		}
		
		ApiUrls params = new ApiUrls();
		// userId is sent only for a logged-in user; anonymous requests carry just the page.
		if(UserInfoModel.getInstance().isLogin()) {
			params.put("userId", UserInfoModel.getInstance().getId());
		}
		
		params.put("currentPage", page);
		
		String url = params.listMyCollectionArtsUrl();
		Logger2.log("地址:" + url + "?" + params.toString());
		HttpClientHolder.requestGet(url, params, new MerchantListResponseHandler(this));
	}
	
	
	@Override
	protected void onInit() {
		this.showLoading();
		if(UserInfoModel.getInstance().isLogin()) {
			loadMerchants(true);
		}
	}
}
