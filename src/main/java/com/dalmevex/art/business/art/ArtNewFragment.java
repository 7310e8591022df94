/*
 * Shows a paged list of story items fetched over HTTP, and hides or shows the title bar as the
 * user swipes. onCreateView builds the list, wires its listeners and starts the first request;
 * every request goes through loadData, whose callback resets or advances the shared page counter
 * and appends results to dataList. dataList is the same list object the adapter holds, so it only
 * has to be filled and then followed by notifyDataSetChanged. A pull-down refresh calls initData
 * before loadData so that page 1 replaces the list instead of being appended to it.
 */
package com.dalmevex.art.business.art;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.dalmevex.art.R;
import com.dalmevex.art.common.ArtHideCommonFragment;
import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.common.SwingBottomInPinnAnimationAdapter;
import com.dalmevex.art.core.intf.ITaskListener;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.net.SHttpTask;
import com.dalmevex.art.core.util.CacheType;
import com.dalmevex.art.core.util.DensityUtil;
import com.dalmevex.art.data.ArtsIndexModel;
import com.dalmevex.art.data.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class ArtNewFragment extends ArtHideCommonFragment implements
		OnDismissCallback {
	public static final String SER_KEY = "com.dalmevex.art.bussiness.art";
	private ListView listView;
	private PullToRefreshListView pull_scrollview;
	private ArtsWaterFlowAdapter adapter;
	private SHttpTask task;
	protected int page = 1;
	private List<ArtsIndexModel> dataList;
	private Context context;
	protected boolean flag;
	private boolean isFinidh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_index_art, container,
				false);
		configView(view, "艺站");
		context = view.getContext();
		ViewConfiguration vc = ViewConfiguration.get(context);
		// Swipes are judged against the system touch slop in pixels, so small finger jitter does
		// not toggle the title bar.
		minmOffset = vc.getScaledTouchSlop();
		
		dataList = new ArrayList<ArtsIndexModel>();
		adapter = new ArtsWaterFlowAdapter(context, dataList,
				CommonUtils.getScreenWidth(getActivity()) / 2, 0);
		pull_scrollview = (PullToRefreshListView) view
				.findViewById(R.id.pull_scrollview);
		mContentContainer.setPadding(0, DensityUtil.dip2px(context, 45), 0, 0);
		// The list stays hidden until the first request finishes, which sets it visible in
		// onTaskFinished.
		pull_scrollview.setVisibility(View.GONE);
		listView = pull_scrollview.getRefreshableView();
		// Pull-up loading is turned off and scroll loading is turned on, so further pages come
		// from reaching the end of the list. The listener's onPullUpToRefresh then fetches the
		// current page without resetting it.
		pull_scrollview.setPullLoadEnabled(false);
		pull_scrollview.setScrollLoadEnabled(true);

		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setHorizontalScrollBarEnabled(false);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setScrollingCacheEnabled(false);
		listView.setCacheColorHint(0);
		SwingBottomInPinnAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInPinnAnimationAdapter(
				adapter);
		swingBottomInAnimationAdapter.setAbsListView(listView);
		listView.setAdapter(swingBottomInAnimationAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only type 0 rows open the detail screen. Type 1 rows are the adapter's pinned
				// header rows and ignore clicks.
				final ArtsIndexModel artData = dataList.get(position);
				if (artData.getType() == 0) {
					MobclickAgent.onEvent(context, context.getResources()
							.getString(R.string.umeng_onclick_7));
					Intent intent = new Intent(getActivity(),
							ArtNewDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable(SER_KEY, artData);
					intent.putExtras(bundle);
					startActivityForResult(intent, 888);
				}
			}
		});

		pull_scrollview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (mIsTitleHide) {
							showTitleBar(mContentContainer);
						}
						// initData must run before loadData so that the request asks for page 1
						// and the callback clears the old rows.
						initData();
						loadData(false);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						loadData(false);
					}
				});

		pull_scrollview
				.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						switch (scrollState) {
						case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
							break;
						case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
							// When scrolling stops within 10dp of the top, a hidden title bar is
							// brought back so it is never lost at the head of the list.
							if (getScrollY(listView) < DensityUtil.dip2px(
									context, 10)) {
								if (mIsTitleHide) {
									showTitleBar(mContentContainer);
								}
							}
							break;
						case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
							break;
						default:
							break;
						}
					}

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {

					}
				});

		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				float ax = event.getX();
				float ay = event.getY();
				switch (action) {
				// isFinidh blocks further toggles until the next ACTION_DOWN, so each gesture
				// hides or shows the bar at most once.
				case MotionEvent.ACTION_UP: {
					isFinidh = true;
				}
					break;
				case MotionEvent.ACTION_DOWN: {
					isFinidh = false;
					lastY = ay;
					lastX = ax;
				}
					break;
				case MotionEvent.ACTION_MOVE: {
					if (!isFinidh) {
						// Offsets are measured from the previous MOVE event, not from the down
						// point, because lastX and lastY are updated on each move. For example,
						// with a slop of 8px, a step of 12px up and 2px sideways while the bar is
						// shown hides the bar.
						float offsetX = Math.abs(ax - lastX);
						float offsetY = Math.abs(ay - lastY);
						boolean nextPage;
						// nextPage is true when the finger moves down the screen, which scrolls
						// back toward earlier rows. That direction shows the bar, and the opposite
						// direction hides it.
						if (ay > lastY) {
							nextPage = true;
						} else {
							nextPage = false;
						}
						lastY = ay;
						lastX = ax;
						isUp = offsetX < minmOffset && offsetY > minmOffset
								&& !mIsTitleHide && !nextPage;
						isDown = offsetX < minmOffset && offsetY > minmOffset
								&& mIsTitleHide && nextPage;
						if (isUp && offsetY > minmOffset) {
							isFinidh = true;
							hideTitleBar(mContentContainer);
						} else if (isDown && offsetY > minmOffset) {
							isFinidh = true;
							showTitleBar(mContentContainer);
						}
					}

				}
					break;
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the list still scrolls normally
				// under this listener.
				return false;
			}
		});

		// The first load passes true to show the loading indicator. Pull refresh and scroll
		// loading pass false.
		loadData(true);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources()
				.getString(R.string.umeng_page_art)); // 统计页面
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Resets paging and re-enables scroll loading, which an empty page may have switched off
	 * through setHasMoreData(false).
	 */
	private void initData() {
		page = 1;
		pull_scrollview.setHasMoreData(true);
	}

	public void loadData(boolean showLoading) {
		if (showLoading) {
			showLoading();
		}
		// page is read when the URL is built, so it must hold the page to fetch. The callback
		// advances it only after a non-empty result.
		task = new SHttpTask(getActivity());
		String url = "http://www.gallery-shop.example/app/artsStory?page=" + page;
		if (UserInfoModel.getInstance().isLogin()) {
			url += "&userId=" + UserInfoModel.getInstance().getId();
		}
		task.setUrl(url);
		// With caching disabled, each page is fetched fresh, including on refresh.
		task.setCacheType(CacheType.DISABLE);
		task.setSerializeClass(ArtsIndexModel.class);
		task.setListener(new ITaskListener() {
			@Override
			public void onTaskFinished(Task task) {
				hideLoading();
				pull_scrollview.setVisibility(View.VISIBLE);
				pull_scrollview.onPullDownRefreshComplete();
				pull_scrollview.onPullUpRefreshComplete();
				// Only a first-page result replaces the list. Later pages are appended.
				if (page == 1) {
					dataList.clear();
				}

				List<ArtsIndexModel> nowDataList = (List<ArtsIndexModel>) task
						.getResult();
				setDateHeadType(nowDataList);
				// Non-empty result: advance the page. For example, page 1 returns 10 rows, so
				// dataList holds 10 and page becomes 2, and the next scroll load asks for page 2.
				if (nowDataList != null && nowDataList.size() > 0
						&& dataList != null && dataList.size() > 0) {
					page++;
					adapter.notifyDataSetChanged();
				} else if (nowDataList != null && nowDataList.size() == 0
						&& dataList.size() == 0) {
					dataList.clear();
					page = 1;
					showEmpty("点击屏幕重新加载");
					mEmptyContainer.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadData(true);
						}
					});
				} else if (nowDataList != null && nowDataList.size() == 0) {
					pull_scrollview.setHasMoreData(false);
				} else {
					dataList.clear();
					page = 1;
					showEmpty("点击屏幕重新加载");
					mEmptyContainer.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadData(true);
						}
					});

				}
			}

			@Override
			public void onTaskFailed(Task task) {
				hideLoading();
				// The adapter is notified here so the rows disappear along with the data, and page
				// 1 is set so a tap reloads from the start.
				dataList.clear();
				adapter.notifyDataSetChanged();
				page = 1;
				pull_scrollview.onPullDownRefreshComplete();
				pull_scrollview.onPullUpRefreshComplete();
				showEmpty("点击屏幕重新加载");
				mEmptyContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadData(true);
					}
				});
			}
		});
		task.start();
	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
	}

	private void setDateHeadType(List<ArtsIndexModel> artsIndexModels) {
		// a missing result is handled by the caller as an empty page
		if (artsIndexModels == null) {
			return;
		}
		// The rows are appended to the list shared with the adapter; the caller decides when to
		// notify it.
		dataList.addAll(artsIndexModels);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the analytics page session opened in onResume.
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.umeng_page_art)); // 统计页面
	}
}
