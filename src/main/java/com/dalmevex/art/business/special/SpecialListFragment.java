/*
 * Shows the featured recommended-goods list with a title bar that hides on upward drags and comes
 * back on downward drags or near the top. onCreateView fetches page 1 and the offer price records,
 * and registers a like receiver. The small listener classes in this package hold this fragment and
 * read or write its package-level fields, such as page, goodsList, goodsIds, likeIndex and
 * touchHandled. GoodsResponseHandler fills goodsList in place, so the adapter built in initViews
 * stays bound to the same list instance.
 */
package com.dalmevex.art.business.special;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.ArtBroadcastReceiver;
import com.dalmevex.art.R;
import com.dalmevex.art.common.AnimatedTitlebarFragment;
import com.dalmevex.art.common.HttpClientHolder;
import com.dalmevex.art.common.RetryListener;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.core.util.Logger2;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.ApiUrls;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.data.OferPriceModel;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.business.adapter.HomeRecommendAdapter;

import java.util.ArrayList;

/** 精选 */
public class SpecialListFragment extends AnimatedTitlebarFragment implements
		RetryListener {
	/** 商品列表 */
	PullToRefreshListView refreshListView;
	/**
	 * The list inside refreshListView; item clicks and touches are attached to it directly.
	 */
	ListView listView;

	/** 详情列表数据 */
	ArrayList<ListRecommendGoods> goodsList;

	/** 列表商品Id集合 */
	ArrayList<String> goodsIds;

	private View rootView = null;
	/**
	 * Set to the hosting activity in onCreateView before initViews runs, since initViews uses it
	 * for the padding conversion and the adapter.
	 */
	Context context9;
	HomeRecommendAdapter adapter;

	ArrayList<String> itemIds = new ArrayList<String>();
	/**
	 * The current page, starting at 1. The refresh listener sets or increments it, and
	 * GoodsResponseHandler decrements it when an appended page fails.
	 */
	int page = 1;

	/**
	 * Set once a drag has toggled the title bar, so one gesture toggles it at most once; cleared
	 * on each down event.
	 */
	boolean touchHandled = false;

	/**
	 * The row last opened: LikeReceiver toggles the item at this index of goodsList when a like
	 * broadcast arrives.
	 */
	int likeIndex = 0;//点赞

	/** 喜欢广播是否已注册 */
	private boolean likeReceiverRegistered = false;

	/** 获取商品列表 */
	private void loadGoods(final boolean refresh) {
		// The page goes as a query parameter, and the user id too when logged in. refresh tells
		// the handler whether to replace the list.
		ApiUrls params = new ApiUrls();
		params.put("page",page);
		if(UserInfoModel.getInstance().isLogin()){
			params.put("userId",UserInfoModel.getInstance().getId());
		}
		String url = params.listRecommendGoodsUrl();
		Logger2.log("地址:" + url +"?"+ params.toString());
		HttpClientHolder.requestGet(url, params, new GoodsResponseHandler(this,refresh));
	}

	/** 供同包的监听器调用 loadGoods */
	static void loadGoodsFor(SpecialListFragment fragment, boolean refresh) {
		fragment.loadGoods(refresh);
	}

	/** 注册喜欢广播 */
	protected void registerLikeReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.like.change");
		context9.registerReceiver(likeReceiver, filter);
	}

	/** 点赞广播接收器 */
	private ArtBroadcastReceiver likeReceiver = new LikeReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_auction_index,
				container, false);
		context9 = getActivity();
		// Created before initViews, which hands this exact list to the adapter.
		goodsList = new ArrayList<ListRecommendGoods>();
		goodsIds = new ArrayList<String>();
		// The scaled touch slop becomes the threshold that the touch listener compares per-event
		// deltas against.
		titlebarOffset = ViewConfiguration.get(context9).getScaledTouchSlop();
		initViews(rootView, "精选");

		// The goods page and the offer price records load at the same time; neither waits for the
		// other.
		showLoading();
		loadGoods(true);
		loadRaiseList();

		// The flag stops the receiver from being registered twice if the view is created again for
		// the same fragment.
		if (!likeReceiverRegistered) {
			registerLikeReceiver();
			likeReceiverRegistered = true;
		}
		return rootView;
	}

	@SuppressLint("NewApi")
	@Override
	protected void initViews(View root, String text) {
		super.initViews(root, text);

		refreshListView = (PullToRefreshListView) root
				.findViewById(R.id.pull_scrollview);
		// Kept hidden until the first successful response makes it visible; the loading view shows
		// meanwhile.
		refreshListView.setVisibility(View.GONE);
		contentLayout.setPadding(0, DisplayUtils.dip2px(context9, 45.0F), 0, 0);

		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(0);
		// With pull loading off and scroll loading on, later pages are reached by scrolling rather
		// than by pulling.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		listView.setVerticalScrollBarEnabled(false);
		listView.setHorizontalScrollBarEnabled(false);
		listView.setHorizontalFadingEdgeEnabled(false);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setCacheColorHint(Color.TRANSPARENT);

		refreshListView
				.setOnRefreshListener(new GoodsListRefreshListener(this));

		// The scroll listener goes on the pull-to-refresh wrapper, while clicks and touches go on
		// the inner list.
		refreshListView.setOnScrollListener(new GoodsListScrollListener(this));
		listView.setOnItemClickListener(new GoodsListItemClickListener(this));
		listView.setOnTouchListener(new GoodsListTouchListener(this));

		// The animation adapter wraps the goods adapter and is told which list it animates. Data
		// changes are still signalled on the inner adapter.
		adapter = new HomeRecommendAdapter(this.goodsList, context9);
		SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(
				adapter);
		animationAdapter.setAbsListView(listView);
		listView.setAdapter(animationAdapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/** 再次返回数据 */
	@Override
	public void retry() {
		// Called from the empty view, which showEmpty receives this fragment for. It restarts at
		// page 1 with a replacing load.
		showLoading();
		page = 1;
		this.loadGoods(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so the page start and end events stay balanced.
		MobclickAgent.onPageStart(getResources().getString(
				R.string.umeng_page_special)); // 统计页面
	}
	 
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.umeng_page_special));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (likeReceiver != null) {
			// Unregistered on the same context it was registered on in registerLikeReceiver.
			context9.unregisterReceiver(likeReceiver);
		}
	}

	/** 获取出价记录列表 */
	private void loadRaiseList() {
		// Fetches offer price records parsed as OferPriceModel; RaiseListCallback copies the
		// resulting list into the shared ArtConstants.offerPrices.
		SHttpTask task = new SHttpTask(getActivity());
		task.setTag("http://www.shop.example/app/findRaiseList");
		task.setCachePolicy(RequestMode.NORMAL);
		task.setTargetClass(OferPriceModel.class);

		task.setListener(new RaiseListCallback(this));
		task.execute();
	}

}
