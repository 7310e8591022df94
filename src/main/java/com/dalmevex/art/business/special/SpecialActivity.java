/*
 * Shows auction specials on two swipeable pages. Each page is a pull-to-refresh list with its own
 * SpecialAdapter and data list, and two tab buttons mirror the ViewPager. onCreate inflates both
 * pages, wires each list through setupList, and starts a request only for the first page. loadData
 * fetches one page of SpecialModel items through SHttpTask, and a SpecialTaskListener receives the
 * result with the page's empty container, list, type and page number. The list and the empty
 * container swap visibility: showLoading and showEmptyView hide the list, and hideLoading brings
 * it back.
 */
package com.dalmevex.art.business.special;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.koushikdutta.async.callback.LeftAndRightImpi;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.core.util.RequestMode;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.data.SpecialModel;

import java.util.ArrayList;
import java.util.List;

public class SpecialActivity extends ArtCommonActivity implements
		OnDismissCallback, LeftAndRightImpi {
	Context context;
	List<Button> tabButtons;
	SpecialAdapter adapterFirst;
	List<SpecialModel> dataFirst;
	SpecialAdapter adapterSecond;
	List<SpecialModel> dataSecond;
	int selectedTab = 0;
	private boolean firstLoad = true;
	private View headBar;
	private List<View> pageViews = null;
	ViewPager viewPager = null;

	int pageNumberFirst = 1;
	int pageNumberSecond = 1;

	boolean[] pageLoaded = null;

	private ListView listViewFirst = null;
	private ListView listViewSecond = null;
	PullToRefreshListView refreshFirst = null;
	PullToRefreshListView refreshSecond = null;
	ViewGroup emptyFirst = null;
	ViewGroup emptySecond = null;

	/* 点击tab按钮切换分类 */
	void selectTab(final int tab) {
		highlightTab(tab);
		viewPager.setCurrentItem(tab);
	}

	/* 高亮分类按钮 */
	private void highlightTab(final int tab) {
		for (int i = 0; i < tabButtons.size(); i++) {
			if (i == tab) {
				tabButtons.get(i).setSelected(true);
			} else {
				tabButtons.get(i).setSelected(false);
			}
		}
	}

	/**
	 * Loading more is triggered by scrolling to the end rather than by pulling up. The tab given
	 * to the refresh listener is 0 for the first list and 2 for the second, the same numbers each
	 * adapter receives.
	 */
	public void setupList(ListView view, PullToRefreshListView refreshView,
			SpecialAdapter adapter, final int tab) {
		view.setAdapter(adapter);
		refreshView.setOnRefreshListener(new SpecialRefreshListener(this,
				tab, refreshView));
		refreshView.setPullLoadEnabled(false);
		refreshView.setScrollLoadEnabled(true);
		view.setDivider(null);
		view.setVerticalFadingEdgeEnabled(false); //上下渐变条
		view.setScrollingCacheEnabled(false);  //关闭滑动缓存
	}

	/**
	 * The server type is the tab plus one. For example, tab 0 and page 1 request
	 * auctionType=1&page=1. The full URL also serves as the task's tag, and the listener is told
	 * the original tab and page.
	 */
	public void loadData(final PullToRefreshListView view, boolean first,
			final int auctionType, final List<SpecialModel> data,
			final int page, final ViewGroup empty, boolean showLoading) {
		if (showLoading) {
			showLoading("", empty, view);
		}
		SHttpTask task = new SHttpTask(context);
		String url = "http://www.gallery.example/app/findspecialList"
				+ "?auctionType=" + (auctionType + 1) + "&page=" + page;
		task.setTag(url);
		task.setCachePolicy(RequestMode.NORMAL);
		task.setTargetClass(SpecialModel.class);
		task.setListener(new SpecialTaskListener (this,
				empty, view, auctionType, page));
		task.execute();
	}

	/**
	 * Inflates a loading view with a white background, appends it to layout, shows layout and sets
	 * the list to GONE.
	 */
	protected void showLoading(final String tip, final ViewGroup layout,
			PullToRefreshListView listView) {

		View loadingView = LayoutInflater.from(context).inflate(R.layout.loading_item,
				null);
		loadingView
				.setBackgroundColor(context.getResources().getColor(R.color.white));
		layout.addView(loadingView);
		layout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	/**
	 * Works like showLoading, but adds an image placeholder with its text cleared. Tapping the
	 * placeholder goes to a TabClickListener for the given tab.
	 */
	protected void showEmptyView(final String tip, final ViewGroup layout,
			PullToRefreshListView listView, int tab) {
		View loadingView = LayoutInflater.from(context).inflate(
				R.layout.empty_button_item, null);
		loadingView
				.setBackgroundColor(context.getResources().getColor(R.color.white));
		TextView textView = (TextView) loadingView.findViewById(R.id.tvTips);
		textView.setText("");
		textView.setBackgroundResource(R.drawable.nospecialtopics);

		layout.addView(loadingView);
		layout.setVisibility(View.VISIBLE);
		loadingView.setOnClickListener(new TabClickListener (this,tab));
		listView.setVisibility(View.GONE);
	}

	// 初始化tab按钮
	protected void initTabs(String title) {
		titleBar.setTitle(title);
		tabButtons = new ArrayList<Button>();
		tabButtons.add((Button) findViewById(R.id.btnSaleing));
		tabButtons.add((Button) findViewById(R.id.btnSaleEnd));
		for (Button button : tabButtons) {
			button.setOnClickListener(new SpecialTabClickListener(this));
		}
	}

	/**
	 * Reverses the visibility swap only. Views already added to layout stay in it, hidden.
	 */
	protected void hideLoading(final String tip, final ViewGroup layout,
			PullToRefreshListView listView) {
		layout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_new_special);
		context = this;
		headBar = findViewById(R.id.head_bar);
		initTabs("拍卖");
		// Tab 0 is highlighted before the pager exists, so selectTab, which also moves viewPager,
		// cannot be used yet.
		highlightTab(selectedTab);
		pageLoaded = new boolean[2];
		pageLoaded[0] = true;
		pageLoaded[1] = true;
		viewPager = (ViewPager) findViewById(R.id.vpViewPager1);
		pageViews = new ArrayList<View>();
		pageViews.add(LayoutInflater.from(this).inflate(
				R.layout.activity_listview, null));
		pageViews.add(LayoutInflater.from(this).inflate(
				R.layout.activity_listview, null));
		viewPager.setAdapter(new BannerPagerAdapter(this, pageViews));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// Both pages are fetched back from the adapter by index, so the refresh view and empty
		// layout are found inside the inflated pages the pager shows.
		BannerPagerAdapter adapter = (BannerPagerAdapter) viewPager.getAdapter();
		View viewPage1 = adapter.viewAt(0);
		View viewPage2 = adapter.viewAt(1);
		refreshFirst = (PullToRefreshListView) viewPage1
				.findViewById(R.id.refresh_view);
		refreshSecond = (PullToRefreshListView) viewPage2
				.findViewById(R.id.refresh_view);
		listViewFirst = refreshFirst.getRefreshableView();
		listViewSecond = refreshSecond.getRefreshableView();
		emptyFirst = (ViewGroup) viewPage1.findViewById(R.id.emptyLayout);
		emptySecond = (ViewGroup) viewPage2.findViewById(R.id.emptyLayout);
		dataFirst = new ArrayList<SpecialModel>();
		// The first adapter gets 0 and the second gets 2, the same values setupList passes to each
		// page's refresh listener.
		adapterFirst = new SpecialAdapter(this, context, dataFirst, 0);

		dataSecond = new ArrayList<SpecialModel>();
		adapterSecond = new SpecialAdapter(this, context, dataSecond, 2);

		setupList(listViewFirst, refreshFirst, adapterFirst, 0);
		setupList(listViewSecond, refreshSecond, adapterSecond, 2);

		refreshFirst.setFocusable(true);
		// Only the first page is requested at start-up, with the loading view shown. The second
		// list stays empty at this point.
		this.loadData(refreshFirst, pageLoaded[0], 0, dataFirst, pageNumberFirst, emptyFirst, true);
		listViewFirst.setOnItemClickListener(new SpecialCategoryItemClickListener(this));
		listViewSecond.setOnItemClickListener(new SpecialAuctionItemClickListener2(this));
	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// firstLoad is true only until the first resume.
		if (firstLoad) {
			firstLoad = false;
		}

	}

	/**
	 * The LeftAndRightImpi callbacks require an implementation, and this activity does nothing on
	 * any of them.
	 */
	@Override
	public void leftButton() {

	}

	@Override
	public void rightButton() {

	}

	@Override
	public void categorgLeft(int flag, Object obj) {
	}

	@Override
	public void categorgRight(int flag, Object obj, String name) {

	}

	@Override
	public void categorgLeftShop(int flag, Object obj) {
	}

	@Override
	public void categorgRightShop(int flag, Object obj, String name) {
	}

}
