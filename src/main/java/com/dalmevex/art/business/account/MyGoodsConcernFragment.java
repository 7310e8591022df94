/*
 * Lists the logged-in user's followed goods in a pull-to-refresh view. loadMyGoodsConcern sends an
 * SHttpTask whose tag URL carries the user id and the page field. MyGoodsConcernTaskCallback
 * merges the results into goods, the list the adapter draws. MyGoodsConcernRefreshListener sets
 * page before each load.
 */
package com.dalmevex.art.business.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.dalmevex.art.R;
import com.dalmevex.art.common.EmptyStateFragment;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.MyConcernModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsConcernFragment extends EmptyStateFragment {
	private View rootView = null;
	private ListView listView;
	
	MyGoodsConcernAdapter adapter;
	PullToRefreshListView refreshListView;
	List<MyConcernModel> goods;
	Context context4;
	
	/**
	 * One-based page number; pull-down resets it to 1 and pull-up increments it.
	 */
	int page = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.head_lines, container, false);
		
		super.emptyLayout = (ViewGroup)rootView.findViewById(R.id.emptyLayout);
		super.contentLayout = (ViewGroup)rootView.findViewById(R.id.contentLayout);
		
		// Must exist before initViews, which hands this list to the adapter.
		this.goods = new ArrayList<MyConcernModel>();
		this.context4 = this.getActivity();
		this.initViews();
		
		// Runs the base class's init runnable 300 ms after the view is created.
		this.handler.postDelayed(super.initRunnable, 300);
		return rootView;
	}
	
	private void initViews() {
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.ptrlvHeadLineNews);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		this.listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		listView.setHorizontalFadingEdgeEnabled(false);  //水平渐变效果
		listView.setVerticalFadingEdgeEnabled(false);  //垂直渐变效果
		listView.setScrollingCacheEnabled(false);  //不允许滚动缓冲
		
		refreshListView.setOnRefreshListener(new MyGoodsConcernRefreshListener(this));
		
		// The adapter and the fragment share the goods list, so the callbacks update it in place.
		adapter = new MyGoodsConcernAdapter(this, this.context4, this.goods);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyGoodsConcernItemClickListener(this));

	}
	
	void loadMyGoodsConcern(boolean showLoadingHint) {
		SHttpTask task = new SHttpTask(context4);
		task.setTargetClass(MyConcernModel.class);
		// The user id and page are read when this call runs, so page must be set first.
		task.setTag("http://api.shop.example/app/findMyGoodsattention?userId=" + 
					UserInfoModel.getInstance().getId() + "&page=" + page);
		task.setListener(new MyGoodsConcernTaskCallback(this));
		task.execute();
	}
	
	@Override
	protected void onInit() {
		// Shows loading, then sends a request only for a logged-in user.
		this.showLoading();
		if(UserInfoModel.getInstance().isLogin()) {
			loadMyGoodsConcern(true);
		}
	}
}
