/*
 * Shows a paged list of art-station entries in a pull-to-refresh list under an animated title bar.
 * onCreateView builds the list, wraps the adapter in an animation adapter, attaches click,
 * refresh, scroll and touch listeners, and starts the first load. loadData sends an HTTP request
 * for the current pageIndex, and ArtIndexTaskCallback handles the result. The callback and
 * listeners read and write the package-visible fields directly, so items is the adapter's backing
 * list and pageIndex is the next page to request. A pull-down calls resetPaging before loadData,
 * so the callback replaces the list instead of appending to it.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.common.AnimatedTitlebarFragment;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.common.SwingBottomInPinnAnimationAdapter;
import com.dalmevex.art.core.util.DisplayUtils;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.ArtsIndexModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * "艺站"页,分页显示艺站列表
 */
public class ArtIndexFragment extends AnimatedTitlebarFragment implements OnDismissCallback {

	PullToRefreshListView refreshLayout;
	ListView listView;
	Context context6;
	ArtIndexAdapter adapter;
	List<ArtsIndexModel> items;
	/**
	 * Starts at 1. The callback raises it after each non-empty page and sets it back to 1 on
	 * failure or on an empty first page.
	 */
	protected int pageIndex = 1;
	/**
	 * ArtTouchListener sets this once a move has toggled the title bar, so one drag toggles it at
	 * most once until the next ACTION_DOWN.
	 */
	boolean isDragging = false;
	
	/**
	 * Call before a pull-down reload. Page 1 makes the callback clear items before appending, and
	 * re-enabling more data turns scroll loading back on after an empty page switched it off.
	 */
	final void resetPaging(){
	    pageIndex = 1;
		this.refreshLayout.setHasMoreData(true);
	}

	/**
	 * A null response leaves items unchanged. The caller must notify the adapter itself.
	 */
	void appendItems(List<ArtsIndexModel> response){
		if (response != null) {
			this.items.addAll(response);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_index_art, container, false);
		
		this.initViews(view, "艺站");
		this.context6 = view.getContext();
		// The system touch slop serves as the minimum per-move distance that ArtTouchListener
		// needs before it toggles the title bar.
		this.titlebarOffset = ViewConfiguration.get(this.context6).getScaledTouchSlop();
		// The list must exist before the adapter is built, because the adapter gets this same
		// instance and sees every later addAll or clear.
		items = new ArrayList<ArtsIndexModel>();
		// Half the screen width is passed to the adapter, e.g. 540 on a 1080-pixel-wide screen.
		adapter = new ArtIndexAdapter(context6, items, CommonUtils.getScreenWidth(getActivity()) / 2,0);

		refreshLayout = ((PullToRefreshListView) view.findViewById(R.id.pull_scrollview));
		titlebar.setPadding(0, DisplayUtils.dip2px(context6, 45.0F), 0, 0);
		// The list stays hidden until the first result arrives; onTaskFinished makes it visible
		// again.
		this.refreshLayout.setVisibility(View.GONE);
		this.listView = refreshLayout.getRefreshableView();

		// Pull-up loading is off and scroll loading is on, so reaching the bottom triggers
		// onPullUpToRefresh, which loads the next page.
		refreshLayout.setPullLoadEnabled(false);
		refreshLayout.setScrollLoadEnabled(true);

        this.listView.setDivider(null);
        this.listView.setDividerHeight(0);
        this.listView.setVerticalScrollBarEnabled(false);
        this.listView.setHorizontalScrollBarEnabled(false);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setScrollingCacheEnabled(false);
        this.listView.setCacheColorHint(Color.TRANSPARENT);
        
		// Data changes are still announced on the inner adapter, which the callback holds as
		// adapter.
		SwingBottomInPinnAnimationAdapter adapter2 = new SwingBottomInPinnAnimationAdapter(adapter);
		adapter2.setAbsListView(listView);
		listView.setAdapter(adapter2);

		listView.setOnItemClickListener(new ArticleItemClickListener(this));
		refreshLayout.setOnRefreshListener(new ArtRefreshListener(this));
		refreshLayout.setOnScrollListener(new ArtScrollListener(this));
		
		listView.setOnTouchListener(new ArtTouchListener(this));
		
		// Loads page 1 with the loading animation when the view is created.
		loadData(true);
		return view;
	}

	private SHttpTask task;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 拉取艺站列表数据
	 * 
	 * @param showLoading
	 *            是否显示加载动画
	 */
	public void loadData(boolean showLoading) {
		if (showLoading) {
			showLoading();
		}
		// Each call creates a new task; the field keeps only the latest one.
		task = new SHttpTask(this.getActivity());
		String server = "http://www.sample-shop.example/app/artsStory?page=" + pageIndex;
		// Logged-in users also send their id with the request.
		if(UserInfoModel.getInstance().isLogin()){
		    server = server + "&userId="+UserInfoModel.getInstance().getId();
		}
		// The request URL is handed to the task as its tag.
		task.setTag(server);
		task.setCachePolicy(RequestMode.DISABLE);
		task.setTargetClass(ArtsIndexModel.class);
		task.setListener(new ArtIndexTaskCallback(this));
		task.execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and is paired with onPageEnd in onPause.
		MobclickAgent.onPageStart(getResources().getString(R.string.umeng_page_art));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.umeng_page_art));
	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
	}
}
