/*
 * Lays out a ListAdapter's items as a two-column waterfall inside a vertical ScrollView. The
 * content is one horizontal row holding two equal-width vertical columns. Each item goes into
 * whichever column currently has the smaller summed measured height. Any adapter change rebuilds
 * every item through the data-set observer. Layout and scroll changes report the visible range to
 * the scroll listener, and touch events drive a two-value scroll state.
 */
package com.dalmevex.art.common.waterfall;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流: 适配器的各项按顺序放进当前最矮的一列(两列), 整体上下滚动。
 */
public class StaggeredGridView extends ScrollView {

	public interface OnItemClickListener {
		void onItemClick(StaggeredGridView parent, View view, int position, long id);
	}

	public interface OnScrollListener {
		void onScrollStateChanged(StaggeredGridView view, int scrollState);

		void onScroll(StaggeredGridView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	private static final int COLUMN_COUNT = 2;

	/**
	 * Created once in the constructor; populate() only empties and refills them.
	 */
	private final LinearLayout[] columns = new LinearLayout[COLUMN_COUNT];
	/**
	 * Item views in adapter order, so an index equals an adapter position; used for the
	 * visible-range scan and as the convertView source on rebuild.
	 */
	private final List<View> itemViews = new ArrayList<View>();
	private ListAdapter adapter;
	private OnItemClickListener onItemClickListener;
	private OnScrollListener onScrollListener;
	/**
	 * 0 while idle, 1 while dragging; the listener is told only when the value actually changes.
	 */
	private int scrollState = 0;

	/**
	 * Both a change and an invalidation rebuild the whole grid from the adapter.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}

		@Override
		public void onInvalidated() {
			populate();
		}
	};

	public StaggeredGridView(Context context) {
		this(context, null);
	}

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < COLUMN_COUNT; i++) {
			columns[i] = new LinearLayout(context);
			columns[i].setOrientation(LinearLayout.VERTICAL);
			// Width 0 with weight 1 splits the row's width evenly between the columns.
			row.addView(columns[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The old adapter is unregistered so its changes stop rebuilding this grid; populate() still
	 * runs when the new adapter is null, which empties the grid.
	 */
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		populate();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	/**
	 * 第一个露出屏幕的项的位置
	 */
	public int getFirstPosition() {
		// Returns the lowest position whose bottom edge is below the scroll offset. For example,
		// with scrollY 300 and bottoms 250 and 400, it returns 1. If there are no items or none
		// match, it returns 0.
		for (int i = 0; i < itemViews.size(); i++) {
			if (itemViews.get(i).getBottom() > getScrollY()) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Views are rebuilt for every change; a position keeps its old view as convertView.
	 */
	private void populate() {
		List<View> old = new ArrayList<View>(itemViews);
		itemViews.clear();
		int[] heights = new int[COLUMN_COUNT];
		for (LinearLayout column : columns) {
			column.removeAllViews();
		}
		// Before the first layout getWidth() is 0, so the display width is used; each column then
		// gets half, for example 540 of 1080.
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// Ties go to the lower column: heights {300, 300} pick column 0, while {300, 200} pick
			// column 1.
			int shortest = 0;
			for (int c = 1; c < COLUMN_COUNT; c++) {
				if (heights[c] < heights[shortest]) {
					shortest = c;
				}
			}
			// The view that held the same position before the rebuild is offered back as
			// convertView.
			View view = adapter.getView(i, i < old.size() ? old.get(i) : null, columns[shortest]);
			// Exact column width with an unspecified height gives the item's natural height, which
			// is added to that column's running total.
			view.measure(MeasureSpec.makeMeasureSpec(width / COLUMN_COUNT, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			heights[shortest] += view.getMeasuredHeight();
			// Final copy of the loop index, captured by the click listener below.
			final int position = i;
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(StaggeredGridView.this, v, position,
								adapter.getItemId(position));
					}
				}
			});
			columns[shortest].addView(view);
			itemViews.add(view);
		}
	}

	private void notifyScroll() {
		if (onScrollListener == null) {
			return;
		}
		int first = getFirstPosition();
		// Starting at first - 1 makes the count 0 when no item's top is above the viewport bottom.
		// Otherwise last becomes the highest position whose top is above that edge. For example,
		// first 2 and last 5 give a count of 4.
		int last = first - 1;
		for (int i = first; i < itemViews.size(); i++) {
			if (itemViews.get(i).getTop() < getScrollY() + getHeight()) {
				last = i;
			}
		}
		onScrollListener.onScroll(this, first, last - first + 1, itemViews.size());
	}

	private void setScrollState(int state) {
		if (state != scrollState) {
			scrollState = state;
			if (onScrollListener != null) {
				onScrollListener.onScrollStateChanged(this, state);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Reporting after layout as well as on scroll gives the listener fresh numbers after
		// populate() has moved items.
		notifyScroll();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		notifyScroll();
	}

	/**
	 * Scroll state 1 while a finger drags the grid, 0 once it is lifted.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// MOVE marks dragging, and UP or CANCEL marks idle. DOWN leaves the state unchanged, so a
		// fling continuing after lift is already reported as 0.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			setScrollState(1);
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			setScrollState(0);
		}
		return super.onTouchEvent(ev);
	}
}
