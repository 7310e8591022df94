/*
 * Shows a paged, pull-to-refresh list of recommended goods and keeps each row's like state in step
 * with like changes made on the detail screen. onCreateView builds the list and its adapter
 * through configView, then starts the first page request and a separate request that refills the
 * shared ArtConf.oferPriceModels. Each page response is parsed with Gson and either replaces the
 * list (refresh) or is appended to it (scroll loading). currentPage moves forward before an append
 * request and moves back if that request fails. Touch tracking on the list hides or shows the
 * title bar on vertical swipes, and a row click records its index so that a later
 * "com.like.change" broadcast updates that row.
 */
package com.dalmevex.art.business.special;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.ArtBroadcastReceiver;
import com.dalmevex.art.ArtConf;
import com.dalmevex.art.R;
import com.dalmevex.art.business.adpter.IndexHomeAdapter;
import com.dalmevex.art.common.ArtCommonActivity;
import com.dalmevex.art.common.ArtHideCommonFragment;
import com.dalmevex.art.common.HttpUtil;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.ArtRequestParams;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.core.util.DensityUtil;
import com.dalmevex.art.core.util.PrintMessage;
import com.dalmevex.art.data.ListRecommendGoods;
import com.dalmevex.art.data.OferPriceModel;
import com.dalmevex.art.data.Response;
import com.dalmevex.art.data.UserInfoModel;
import com.dalmevex.art.manage.ManageActicityUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.http.Header;

public class IndexHomeFragment extends ArtHideCommonFragment implements
		ArtCommonActivity.EmptyClickActionListener {

	private View view = null;
	private PullToRefreshListView pull_scrollview;
	private ListView scrollView;
	private IndexHomeAdapter indexListAdapter;
	private Context context;
	/**
	 * Sent as "page". It starts at 1 and is reset to 1 on pull-down refresh and on the empty-view
	 * retry. It is incremented before each scroll load.
	 */
	private int currentPage = 1;
	/**
	 * Filled only by LoadListGoodsIndex and read by index in the click handler and the like
	 * receiver. Every change is followed by notifyDataSetChanged on indexListAdapter.
	 */
	private List<ListRecommendGoods> listRecommendGoods;// 某类别商品ListView
	/**
	 * Set once a move has toggled the title bar or the finger lifts, so the rest of that gesture
	 * is ignored. It is cleared on ACTION_DOWN.
	 */
	private boolean isFinidh = false;
	/**
	 * Index of the last clicked row, which is the row the like broadcast updates.
	 */
	private int currentPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// fragment rather than its view.
		registerBoradcastReceiver();
	}

	/**
	 * @Description: 该方法描述了注册广播接收器的方法
	 */
	protected void registerBoradcastReceiver() {
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("com.like.change");
		context.registerReceiver(mBroadcastReceiver, mIntentFilter);
	}

	/**
	 * 喜欢状态变化时，同步更新当前点击商品的喜欢状态和喜欢数
	 */
	private ArtBroadcastReceiver mBroadcastReceiver = new ArtBroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			this.setReceiverData(context, intent);// 初始化 这一行千万别删除
			// Toggles the focus flag between "0" and "1" and moves the like count by one in the
			// same direction. For example, "0" with 12 likes becomes "1" with 13. Any other flag
			// value is left unchanged.
			if (isLikeChangeIntent()) {
				if (listRecommendGoods.get(currentPosition).getGoodsFocus()
						.equals("0")) {
					listRecommendGoods.get(currentPosition).setGoodsFocus("1");
					listRecommendGoods.get(currentPosition).setLikeNum(
							listRecommendGoods.get(currentPosition)
									.getLikeNum() + 1);
				} else if (listRecommendGoods.get(currentPosition)
						.getGoodsFocus().equals("1")) {
					listRecommendGoods.get(currentPosition).setGoodsFocus("0");
					listRecommendGoods.get(currentPosition).setLikeNum(
							listRecommendGoods.get(currentPosition)
									.getLikeNum() - 1);
				}
				indexListAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mBroadcastReceiver != null)
			context.unregisterReceiver(mBroadcastReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_auction_index, container,
				false);
		context = getActivity();

		// A new list is made each time the view is built. It must exist before configView, which
		// creates the adapter over it.
		listRecommendGoods = new ArrayList<ListRecommendGoods>();
		ViewConfiguration configuration = ViewConfiguration.get(context);
		// The touch slop in pixels is the distance threshold the touch listener uses to tell a
		// vertical swipe from a tap or sideways move.
		minmOffset = configuration.getScaledTouchSlop();
		this.configView(view, "拍卖");
		// The list stays hidden, because configView sets it GONE, until the first successful
		// response makes it visible.
		showLoading();

		LoadListGoodsIndex(true);
		loadPrice();

		return view;
	}

	@SuppressLint("NewApi")
	@Override
	protected void configView(View view, String title) {
		super.configView(view, title);
		mTitleBar.getTextTitle().setVisibility(View.GONE);
		mTitleBar.getImageIconButton().setVisibility(View.VISIBLE);
		mTitleBar.getImageIconButton().setImageResource(R.drawable.artmall_logo_text);
		pull_scrollview = (PullToRefreshListView) view
				.findViewById(R.id.pull_scrollview);
		pull_scrollview.setVisibility(View.GONE);
		// The 45dp top padding keeps the content below the title bar.
		mContentContainer.setPadding(0, DensityUtil.dip2px(context, 45.0f), 0, 0);

		scrollView = pull_scrollview.getRefreshableView();
		scrollView.setDivider(null);
		scrollView.setDividerHeight(0);

		pull_scrollview.setPullLoadEnabled(false);
		// Pull-up dragging is off. Reaching the end of the list while scrolling is what triggers
		// onPullUpToRefresh.
		pull_scrollview.setScrollLoadEnabled(true);

		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setHorizontalFadingEdgeEnabled(false);
		scrollView.setVerticalFadingEdgeEnabled(false);
		scrollView.setCacheColorHint(0);

		pull_scrollview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Re-enables loading because an earlier empty page may have turned it off.
						pull_scrollview.setHasMoreData(true);
						currentPage = 1;
						LoadListGoodsIndex(true);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The page is advanced before the request. onFailure steps it back for
						// non-refresh loads, so the next attempt asks for the same page.
						currentPage++;
						LoadListGoodsIndex(false);
					}

				});

		pull_scrollview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {

				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 回到顶部附近时重新显示标题栏
					if(getScrollY(scrollView) < mTitleBar.getHeight()){
						if(mIsTitleHide){
							showTitleBar(mContentContainer);
						}
					}
					
					break;

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});
		scrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				MobclickAgent.onEvent(
						context,
						context.getResources().getString(
								R.string.umeng_onclick_1));
				// The click position is used directly as the list index and is kept for the like
				// receiver.
				currentPosition = position;
				ManageActicityUtil.startGoodDetail(context,
						listRecommendGoods.get(position).getId(), true);
			}
		});
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				final int action = event.getAction();
				final float x = event.getX();
				final float y = event.getY();

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					isFinidh = false;

					lastY = y;
					lastX = x;
					break;
				case MotionEvent.ACTION_MOVE:
					if (isFinidh)
						return false;

					// With a slop of 8, a move from y=100 to y=90 and x changed by 2 gives ty=10
					// and tx=2. That counts as an upward swipe. If the title is showing, isUp
					// becomes true, the bar hides, and isFinidh blocks further toggles until the
					// next ACTION_DOWN.
					float ty = Math.abs(y - lastY);
					float tx = Math.abs(x - lastX);
					boolean ismoveDown = false;
					if (y > lastY) {
						ismoveDown = true;
					}
					lastY = y;
					lastX = x;
					// 竖直滑动超过阈值时，上滑隐藏标题栏，下滑显示标题栏
					if (tx < minmOffset && ty > minmOffset) {
						isUp = !mIsTitleHide && !ismoveDown ? true : false;
						isDown = mIsTitleHide && ismoveDown ? true : false;
					} else {
						isUp = false;
						isDown = false;
					}
					if (isUp && ty > minmOffset) {
						isFinidh = true;
						hideTitleBar(mContentContainer);
					} else if (isDown && ty > minmOffset) {
						isFinidh = true;
						showTitleBar(mContentContainer);
					}
					break;
				case MotionEvent.ACTION_UP:
					isFinidh = true;
					break;
				}

				// Returns false so the list still receives the events for its own scrolling and
				// clicks.
				return false;
			}
		});

		indexListAdapter = new IndexHomeAdapter(listRecommendGoods, context);
		// Data changes are still reported to indexListAdapter; the wrapper set on the list only
		// adds the bottom-in animation.
		SwingBottomInAnimationAdapter bottomInAnimationAdapter = new SwingBottomInAnimationAdapter(
				indexListAdapter);
		bottomInAnimationAdapter.setAbsListView(scrollView);
		scrollView.setAdapter(bottomInAnimationAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart(getResources().getString(
				R.string.umeng_page_special));
	}

	private void LoadListGoodsIndex(final boolean isResfsh) {
		ArtRequestParams ansyRequestParams = new ArtRequestParams();
		ansyRequestParams.put("page", currentPage);
		// userId is sent only for a logged-in user.
		if (UserInfoModel.getInstance().isLogin()) {
			ansyRequestParams.put("userId", UserInfoModel.getInstance().getId());
		}

		String url = ansyRequestParams.getListRecommendGoods();
		PrintMessage.printLog("地址:" + url + "?" + ansyRequestParams.toString());
		HttpUtil.get(url, ansyRequestParams, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				hideLoading();
				pull_scrollview.setVisibility(View.VISIBLE);
				// Both completion calls are made because either a pull-down or a scroll load may
				// have started this request.
				pull_scrollview.onPullDownRefreshComplete();
				pull_scrollview.onPullUpRefreshComplete();
				String str = new String(responseBody);
				PrintMessage.printLog("成功：" + str);

				Type type = new TypeToken<Response<ListRecommendGoods>>() {
				}.getType();
				Gson gson = new Gson();
				Response<ListRecommendGoods> resp = gson.fromJson(str, type);
				List<ListRecommendGoods> openListsCurrent = resp.getResult();

				// On refresh the old rows are cleared first, so the new page replaces the list
				// instead of extending it.
				if (isResfsh) {
					listRecommendGoods.clear();
					indexListAdapter.notifyDataSetChanged();
				}
				if (openListsCurrent != null && openListsCurrent.size() > 0) {
					listRecommendGoods.addAll(openListsCurrent);
					indexListAdapter.notifyDataSetChanged();
				} else {
					// The empty view appears when the result is missing, or when it is empty and
					// nothing is loaded yet. An empty page after rows exist marks the end; for
					// example, page 3 returning no items with 40 rows shown calls
					// setHasMoreData(false).
					if (openListsCurrent == null
							|| (openListsCurrent.size() == 0 && listRecommendGoods
									.size() == 0)) {
						showEmpty("没有相关商品推荐", true, IndexHomeFragment.this);
					} else {
						pull_scrollview.setHasMoreData(false);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				PrintMessage.printLog("失败：" + statusCode);
				// Undoes the increment from onPullUpToRefresh. A refresh already set the page to
				// 1, so it needs no rollback.
				if (!isResfsh) {
					currentPage--;
				}
				hideLoading();
				pull_scrollview.onPullDownRefreshComplete();
				pull_scrollview.onPullUpRefreshComplete();
				// The retry prompt is shown only when nothing is on screen. Tapping it runs
				// clickAction.
				if (listRecommendGoods.size() == 0) {
					showEmpty("点击屏幕重新加载", true, IndexHomeFragment.this);
				}
			}

		});
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.umeng_page_special));
	}

	private void loadPrice() {
		SHttpTask task = new SHttpTask(getActivity());
		task.setUrl("http://www.shop.example/app/findRaiseList");
		task.setCacheType(CacheType.NORMAL);
		task.setSerializeClass(OferPriceModel.class);
		task.setListener(new ITaskListener() {

			@Override
			public void onTaskFinished(Task task) {
				// The list is cleared before adding, so it holds only the latest result. A failure
				// leaves the previous contents as they were.
				ArtConf.oferPriceModels.clear();
				if (task != null && task.getResult() != null)
					ArtConf.oferPriceModels
							.addAll((Collection) task
									.getResult());
			}

			@Override
			public void onTaskFailed(Task task) {
			}
		});
		task.start();
	}

	@Override
	public void clickAction() {
		// Retry from the empty view reloads page 1 and replaces the list contents.
		showLoading();
		currentPage = 1;
		LoadListGoodsIndex(true);

	}
}
