/*
 * Shows a pull-to-refresh list of shop banners fetched over HTTP and opens a different screen when
 * a banner is tapped. onCreateView builds the views, wraps the list adapter in swipe-dismiss and
 * swing-in animation adapters, and calls requestSpecial(true) for the first load; pulling down
 * calls requestSpecial(false). The request callback clears and refills dataList, the same list
 * instance the adapter was built on, then notifies the adapter. The click handler reads the tapped
 * entry from dataList, derives its id from the link and picks the target activity by banner type.
 */
package com.dalmevex.art.business.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.koushikdutta.async.callback.LeftAndRightImpi;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.dalmevex.art.R;
import com.dalmevex.art.business.special.ArtBannerWebActivity;
import com.dalmevex.art.business.special.SpecialListActivity;
import com.dalmevex.art.business.special.SpecialShopActivity;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.common.MaillCommonFragment;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.data.SpecialBanner;
import com.dalmevex.art.data.SpecialBannerList;

import java.util.ArrayList;
import java.util.List;

public class HomeMallFragment extends MaillCommonFragment implements
		LeftAndRightImpi, AbsListView.OnScrollListener, OnDismissCallback {
	private View head_bar;
	private ImageView artmall_logo;

	private Context context;

	private ShopingWaterFlowNewAdapter adapter;
	private List<SpecialBanner> dataList;
	private ListView gridView;
	private PullToRefreshListView refresh_view;

	/**
	 * Scaled touch slop for this device, read from ViewConfiguration in onCreateView.
	 */
	private int minmOffset = 0;
	/**
	 * While either isTouch or isDownUp is true, item clicks are ignored.
	 */
	private boolean isTouch = false;
	private boolean isDownUp = false;
	private float lastX = 0, lastY = 0;

	protected boolean isEnd;

	protected boolean flag;

	/**
	 * Incremented once per non-empty banner response; requestSpecial sends no page value with the
	 * request.
	 */
	protected int page;

	public static final String SER_KEY = "com.dalmevex.art.bussiness.art";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mall, container, false);
		artmall_logo = (ImageView) view.findViewById(R.id.artmall_logo);
		configView(view, "商城", this);
		// The shared title bar is hidden and the logo image is shown in its place.
		mTitleBar.setVisibility(View.GONE);
		artmall_logo.setVisibility(View.VISIBLE);
		context = view.getContext();
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minmOffset = configuration.getScaledTouchSlop();
	
		// The adapter keeps this list instance, so updates must change it in place rather than
		// assign a new list.
		dataList = new ArrayList<SpecialBanner>();
		adapter = new ShopingWaterFlowNewAdapter(context, dataList,
				CommonUtils.getScreenWidth(getActivity()), 0);
		refresh_view = (PullToRefreshListView) view
				.findViewById(R.id.refresh_view);
		// Only pull-down refresh is active; pull-up and scroll-to-load are off, and
		// onPullUpToRefresh has an empty body.
		refresh_view.setPullLoadEnabled(false);
		refresh_view.setScrollLoadEnabled(false);

		gridView = refresh_view.getRefreshableView();
		gridView.setDivider(null);
		gridView.setSelector(R.color.white);
		gridView.setCacheColorHint(getResources().getColor(
				R.color.list_colorhint));
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setHorizontalScrollBarEnabled(false);
		refresh_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// False skips showLoading; the refresh header is completed in the request
						// callbacks.
						requestSpecial(false);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
					}
				});

		left_button.setVisibility(View.GONE);
		right_button.setVisibility(View.GONE);
		// The swipe-dismiss adapter reports dismissals to this fragment's onDismiss, and the
		// swing-in adapter is given the list view before it is set as the list's adapter.
		SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(
				new SwipeDismissAdapter(adapter, this));
		animationAdapter.setAbsListView(gridView);
		gridView.setAdapter(animationAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (isTouch || isDownUp)
					return;
				// For type 51 with a non-empty link, the id is the last '/'-separated segment
				// parsed as an int, e.g. "x/shop/42" gives 42; split drops a trailing empty
				// segment, so "x/shop/42/" also gives 42, and a non-numeric segment makes parseInt
				// throw NumberFormatException. Every other case sets id 0.
				SpecialBanner bannerData = dataList.get(position);
				if (bannerData.getLinkUrl() != null
						&& !bannerData.getLinkUrl().equals("")) {
					if (bannerData.getBannerType().equals("51")) {
						bannerData.setId(Integer.parseInt(bannerData
								.getLinkUrl().split("/")[bannerData
								.getLinkUrl().split("/").length - 1]));
					} else {
						bannerData.setId(0);
					}
				} else {
					bannerData.setId(0);
				}
			
				// Types 51 and 53 pass the whole banner under "specialModel" with auctionType 0,
				// type 52 passes only the link, and any other type opens nothing.
				if (bannerData.getBannerType().equals("51")) {
					Intent intent = new Intent(getActivity(),
							SpecialShopActivity.class);
					intent.putExtra("auctionType", 0);
					intent.putExtra("specialModel", bannerData);
					getActivity().startActivity(intent);
				} else if (bannerData.getBannerType().equals("52")) {
					Intent intent = new Intent(getActivity(),
							ArtBannerWebActivity.class);
					intent.putExtra("bannerLink", bannerData.getLinkUrl());
					getActivity().startActivity(intent);
				} else if (bannerData.getBannerType().equals("53")) {
					Intent intent = new Intent(getActivity(),
							SpecialListActivity.class);
					intent.putExtra("auctionType", 0);
					intent.putExtra("specialModel", bannerData);
					getActivity().startActivity(intent);
				}
			}
		});
		requestSpecial(true);
		return view;
	}

	/**
	 * 获取商城横幅列表
	 * 
	 * @param isResfsh
	 *            是否显示加载中
	 */
	private void requestSpecial(final boolean isResfsh) {
		// True shows the loading overlay; both callbacks hide it.
		if (isResfsh) {
			showLoading();
		}
		SHttpTask mSHttpTask = new SHttpTask(getActivity());
		mSHttpTask.setUrl("http://api.shop.example/app/findspecialBanner");
		mSHttpTask.setSerializeClass(SpecialBannerList.class);
		// Caching is disabled, so each call fetches from the server.
		mSHttpTask.setCacheType(CacheType.DISABLE);
		mSHttpTask.setListener(new ITaskListener() {

			@Override
			public void onTaskFinished(Task task) {
				hideLoading();
				// A null result leaves the list unchanged.
				SpecialBannerList result = (SpecialBannerList) task.getResult();
				if (result != null) {
					List<SpecialBanner> dataListCurrent = result
							.getSpecialBannerList();
					// A missing or empty list shows the empty view, and tapping that view retries
					// with the loading overlay.
					if (dataListCurrent == null || dataListCurrent.size() <= 0) {
						showEmpty("抱歉,没有找到商城信息");
						mEmptyContainer
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										requestSpecial(true);
									}
								});
						refresh_view.onPullDownRefreshComplete();
						refresh_view.onPullUpRefreshComplete();
					} else {
						// Replaces rather than appends, so after each successful refresh the list
						// matches the latest server response.
						dataList.clear();
						dataList.addAll(dataListCurrent);
						page += 1;
						adapter.notifyDataSetChanged();
						refresh_view.onPullDownRefreshComplete();
						refresh_view.onPullUpRefreshComplete();
					}

				}
			}

			@Override
			public void onTaskFailed(Task task) {
				// On failure the previous list stays on screen; only the loading and refresh
				// indicators are cleared.
				hideLoading();
				refresh_view.onPullDownRefreshComplete();
				refresh_view.onPullUpRefreshComplete();
			}
		});
		mSHttpTask.start();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The left and right buttons are hidden in onCreateView, and this callback and the other
	 * LeftAndRightImpi callbacks below have empty bodies.
	 */
	@Override
	public void leftButton() {

	}

	@Override
	public void rightButton() {

	}

	@Override
	public void categorgLeft(int postion, Object categoryModel) {

	}

	@Override
	public void categorgRight(int postion, Object categoryModel, String keyword) {

	}

	@Override
	public void categorgLeftShop(int postion, Object shoppingCategoryModel) {

	}

	@Override
	public void categorgRightShop(int postion, Object shoppingCategoryModel,
			String keyword) {

	}

	/**
	 * Body is empty, so scroll events change no state here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Body is empty, so dismissed positions leave dataList unchanged.
	 */
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
	}

}
