/* Stand-in for the com.lee.pullrefresh pull-to-refresh library: a vertical layout around a
 * refreshable list. Pulling down at the top of the list calls onPullDownToRefresh; pulling up at
 * its end, or scrolling to its end when scroll loading is on, calls onPullUpToRefresh while there
 * is more data. The caller ends either with onPullDownRefreshComplete / onPullUpRefreshComplete.
 * doPullRefreshing starts a pull-down refresh from code. */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header and footer text views stay hidden until a refresh or load starts, and the matching
 * complete call hides them again. The pullRefreshing and pullLoading flags allow only one refresh
 * and one load at a time. A vertical move past the touch slop at the list's edge lets
 * onInterceptTouchEvent take the gesture. On release, onTouchEvent starts the refresh or load once
 * the travel passes the header's measured height, or four touch slops when that height is zero.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements AbsListView.OnScrollListener {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final TextView headerView;
	private final TextView footerView;
	private OnRefreshListener<T> refreshListener;
	private AbsListView.OnScrollListener scrollListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private boolean scrollLoadEnabled;
	private boolean hasMoreData = true;
	private boolean pullRefreshing;
	private boolean pullLoading;
	private float downY;
	private boolean dragging;
	private final int touchSlop;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = createStateView(context, "正在刷新...");
		footerView = createStateView(context, "正在加载...");
		refreshableView = createRefreshableView(context, attrs);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (refreshableView instanceof AbsListView) {
			((AbsListView) refreshableView).setOnScrollListener(this);
		}
	}

	private TextView createStateView(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		view.setPadding(0, padding, 0, padding);
		view.setVisibility(GONE);
		return view;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		scrollListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
	}

	/** Starts a pull-down refresh as if the list had been pulled, after delayMillis. */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		// smoothScroll is ignored, so the header just appears after the delay; the library instead
		// scrolls the header into view when smoothScroll is true.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing();
			}
		}, delayMillis);
	}

	public void onPullDownRefreshComplete() {
		pullRefreshing = false;
		headerView.setVisibility(GONE);
	}

	public void onPullUpRefreshComplete() {
		pullLoading = false;
		footerView.setVisibility(GONE);
	}

	private void startRefreshing() {
		if (pullRefreshing || !pullRefreshEnabled) {
			return;
		}
		pullRefreshing = true;
		headerView.setVisibility(VISIBLE);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	private void startLoading() {
		if (pullLoading || !hasMoreData) {
			return;
		}
		pullLoading = true;
		footerView.setVisibility(VISIBLE);
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	private boolean isReadyForPullDown() {
		if (!(refreshableView instanceof AbsListView)) {
			return refreshableView.getScrollY() == 0;
		}
		AbsListView list = (AbsListView) refreshableView;
		return list.getChildCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	private boolean isReadyForPullUp() {
		if (!(refreshableView instanceof AbsListView)) {
			return false;
		}
		AbsListView list = (AbsListView) refreshableView;
		int count = list.getChildCount();
		return count == 0
				|| (list.getLastVisiblePosition() == list.getCount() - 1
						&& list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if ((dy > touchSlop && pullRefreshEnabled && isReadyForPullDown())
					|| (dy < -touchSlop && pullLoadEnabled && isReadyForPullUp())) {
				dragging = true;
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			int distance = headerView.getMeasuredHeight() > 0 ? headerView.getMeasuredHeight() : touchSlop * 4;
			if (dy > distance && pullRefreshEnabled && isReadyForPullDown()) {
				startRefreshing();
			} else if (-dy > distance && pullLoadEnabled && isReadyForPullUp()) {
				startLoading();
			}
			dragging = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			return true;
		default:
			return true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollLoadEnabled && scrollState == SCROLL_STATE_IDLE && isReadyForPullUp() && view.getCount() > 0) {
			startLoading();
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
