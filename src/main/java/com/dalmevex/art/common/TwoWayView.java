/*
 * Lays adapter views side by side, starting with firstPosition at firstLeft pixels from the left
 * padding, and moves them with touch drags and OverScroller flings. Every move goes through
 * trackMotionScroll, which splits it into steps of at most one content width. Each step clamps at
 * both ends, scraps children that left the view, and adds items on the edges it uncovers. A full
 * layout hands the current children to the RecycleBin, detaches them, and rebuilds from
 * firstPosition. The adapter observer only marks dataChanged and requests layout.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * 横向列表: 把ListAdapter的各项从左到右排开, 可左右拖动和惯性滑动, 移出屏幕的子项交给RecycleBin复用。
 */
public class TwoWayView extends AdapterView<ListAdapter> {

	/**
	 * Receives position and state changes; the state is always one of the three constants below.
	 */
	public interface OnScrollListener {
		public static final int SCROLL_STATE_IDLE = 0;
		public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
		public static final int SCROLL_STATE_FLING = 2;

		public void onScrollStateChanged(TwoWayView view, int scrollState);

		public void onScroll(TwoWayView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	ListAdapter adapter;
	/**
	 * True from an adapter change until the next layout finishes; while it is set, active views
	 * are skipped and the old children go to scrap.
	 */
	boolean dataChanged;

	private final RecycleBin recycler = new RecycleBin(this);
	private final DataSetObserver observer = new AdapterObserver();
	private final OverScroller scroller;
	private final FlingRunnable flingRunnable = new FlingRunnable();
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;

	private OnScrollListener onScrollListener;
	private VelocityTracker velocityTracker;
	/**
	 * Cached adapter count, refreshed on setAdapter, on attach and on every data change.
	 */
	private int itemCount;
	private int firstPosition;
	/**
	 * Left edge of the first child relative to the left padding; negative when that child is
	 * partly scrolled off.
	 */
	private int firstLeft;
	/**
	 * Set by setSelectionFromOffset so the next layout uses firstPosition and firstLeft as given,
	 * instead of reading them from the current children.
	 */
	private boolean syncPosition;
	private int selectedPosition = INVALID_POSITION;
	private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
	private boolean dragging;
	private float downX;
	private float downY;
	private float lastX;
	/**
	 * True when the last obtainView returned a view that was already attached here or a scrap view
	 * reused as is; addChild uses this to choose between attaching and adding the view.
	 */
	private boolean lastObtainedRecycled;
	/**
	 * Lets setAdapter, attach and detach avoid registering the observer twice or unregistering it
	 * when it is not registered.
	 */
	private boolean observerRegistered;

	public TwoWayView(Context context) {
		this(context, null);
	}

	public TwoWayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		scroller = new OverScroller(context);
		setWillNotDraw(false);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		// The old adapter's observer is dropped and the recycler is cleared, since the old views
		// may not fit the new adapter's types.
		if (adapter != null && observerRegistered) {
			adapter.unregisterDataSetObserver(observer);
			observerRegistered = false;
		}
		recycler.clear();
		removeAllViewsInLayout();
		adapter = listAdapter;
		firstPosition = 0;
		firstLeft = 0;
		selectedPosition = INVALID_POSITION;
		itemCount = 0;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			observerRegistered = true;
			recycler.setViewTypeCount(adapter.getViewTypeCount());
			itemCount = adapter.getCount();
		}
		dataChanged = true;
		requestLayout();
	}

	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
		invokeOnScroll();
	}

	/**
	 * 让position项显示在最左边, 其左边缘距列表左内边距offset像素(向左滑过时为负)。
	 */
	public void setSelectionFromOffset(int position, int offset) {
		if (adapter == null) {
			return;
		}
		// Clamped to the current count: with 5 items, position 9 becomes 4 and -2 becomes 0.
		firstPosition = Math.max(0, Math.min(position, itemCount - 1));
		firstLeft = offset;
		syncPosition = true;
		requestLayout();
	}

	@Override
	public void setSelection(int position) {
		selectedPosition = position;
		setSelectionFromOffset(position, 0);
		post(new LayoutRequestRunnable(this));
	}

	@Override
	public View getSelectedView() {
		// Only a visible child can be returned; a selected item that is off screen gives null.
		if (selectedPosition >= firstPosition && selectedPosition < firstPosition + getChildCount()) {
			return getChildAt(selectedPosition - firstPosition);
		}
		return null;
	}

	@Override
	public int getFirstVisiblePosition() {
		return firstPosition;
	}

	@Override
	public int getLastVisiblePosition() {
		return firstPosition + getChildCount() - 1;
	}

	void notifySelected() {
		OnItemSelectedListener listener = getOnItemSelectedListener();
		if (listener == null) {
			return;
		}
		// A selection that is unset or out of range is reported as nothing selected.
		if (adapter != null && selectedPosition >= 0 && selectedPosition < itemCount) {
			listener.onItemSelected(this, getSelectedView(), selectedPosition, adapter.getItemId(selectedPosition));
		} else {
			listener.onNothingSelected(this);
		}
	}

	void notifySelectedForAccessibility() {
		sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
	}

	@Override
	protected void removeDetachedView(View child, boolean animate) {
		super.removeDetachedView(child, animate);
	}

	@Override
	protected int getWindowAttachCount() {
		return super.getWindowAttachCount();
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Children default to wrap-content width and full height.
		return new TwoWayLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new TwoWayLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof TwoWayLayoutParams;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// Without an exact height, the first item is measured with no height limit. Its height
		// plus padding becomes the wanted height, capped by the size when the mode is AT_MOST.
		if (heightMode != MeasureSpec.EXACTLY) {
			int childHeight = 0;
			if (adapter != null && itemCount > 0) {
				// 取第一项测量高度, 之后放入废弃堆复用
				View child = obtainView(0);
				TwoWayLayoutParams lp = (TwoWayLayoutParams) child.getLayoutParams();
				measureChild(child, lp, -1);
				childHeight = child.getMeasuredHeight();
				// A newly created view was never added to this view, so it is marked to be added
				// rather than attached when layout picks it up.
				if (!lastObtainedRecycled) {
					lp.forceAdd = true;
				}
				// Scrapped under position 0 so the layout pass that follows can reuse it.
				recycler.addScrapView(child, 0);
			}
			int wanted = childHeight + getPaddingTop() + getPaddingBottom();
			height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
		}
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// With no width limit, the view asks only for its minimum width plus padding.
			width = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutChildren();
	}

	private void layoutChildren() {
		int childCount = getChildCount();
		// Keeps the current scroll offset across a plain relayout; skipped when a selection call
		// or a data change has set the position.
		if (!syncPosition && !dataChanged && childCount > 0) {
			firstLeft = getChildAt(0).getLeft() - getPaddingLeft();
		}
		syncPosition = false;
		if (dataChanged) {
			for (int i = 0; i < childCount; i++) {
				// After a data change the old views may show other data, so they go to scrap
				// instead of being kept by position.
				recycler.addScrapView(getChildAt(i), firstPosition + i);
			}
		} else {
			// Otherwise the children are kept by position so obtainView can take them back
			// unchanged.
			recycler.fillActiveViews(childCount, firstPosition);
		}
		// Children are detached rather than removed, so the ones reused can be attached again
		// cheaply.
		detachAllViewsFromParent();
		if (adapter == null || itemCount == 0) {
			firstPosition = 0;
			firstLeft = 0;
		} else {
			// If the data shrank to firstPosition or below, layout restarts at the last item with
			// no offset.
			if (firstPosition >= itemCount) {
				firstPosition = itemCount - 1;
				firstLeft = 0;
			}
			int x = getPaddingLeft() + firstLeft;
			// Adds items left to right until one reaches past the right padding edge or the items
			// run out.
			for (int pos = firstPosition; pos < itemCount && x < getWidth() - getPaddingRight(); pos++) {
				x = addChild(pos, x, true).getRight();
			}
		}
		recycler.scrapActiveViews();
		dataChanged = false;
		// 右边留空或左边空出时补齐
		trackMotionScroll(0);
		// Redraws after the rebuild, including when the list is empty.
		invalidate();
	}

	private View obtainView(int position) {
		lastObtainedRecycled = true;
		// While dataChanged is set, active views are skipped, so the adapter builds every position
		// again.
		View child = dataChanged ? null : recycler.getActiveView(position);
		if (child == null) {
			child = recycler.getTransientView(position);
			lastObtainedRecycled = false;
		}
		if (child == null) {
			View scrap = recycler.getScrapView(position);
			// The adapter may reuse the scrap view or return a new one.
			child = adapter.getView(position, scrap, this);
			if (scrap != null && child != scrap) {
				// A scrap view the adapter did not use is put back for a later position.
				recycler.addScrapView(scrap, position);
			}
			lastObtainedRecycled = scrap != null && child == scrap;
		}
		ViewGroup.LayoutParams p = child.getLayoutParams();
		TwoWayLayoutParams lp;
		if (p instanceof TwoWayLayoutParams) {
			lp = (TwoWayLayoutParams) p;
		} else if (p != null) {
			lp = new TwoWayLayoutParams(p);
		} else {
			lp = (TwoWayLayoutParams) generateDefaultLayoutParams();
		}
		lp.viewType = adapter.getItemViewType(position);
		child.setLayoutParams(lp);
		return child;
	}

	/**
	 * 取得position项并加到列表中, toRight为true时左边缘在edge, 否则右边缘在edge。
	 */
	private View addChild(int position, int edge, boolean toRight) {
		View child = obtainView(position);
		TwoWayLayoutParams lp = (TwoWayLayoutParams) child.getLayoutParams();
		// -1 appends the child at the right end, and 0 puts it first.
		int index = toRight ? -1 : 0;
		// A view that was attached here before (active, or reused scrap) is attached again; a new
		// view, or one marked forceAdd by onMeasure, must go through addViewInLayout.
		if (lastObtainedRecycled && !lp.forceAdd) {
			attachViewToParent(child, index, lp);
		} else {
			lp.forceAdd = false;
			addViewInLayout(child, index, lp, true);
		}
		// Children always sit at the top padding, limited to the content height.
		measureChild(child, lp, getHeight() - getPaddingTop() - getPaddingBottom());
		int w = child.getMeasuredWidth();
		int left = toRight ? edge : edge - w;
		int top = getPaddingTop();
		child.layout(left, top, left + w, top + child.getMeasuredHeight());
		return child;
	}

	private void measureChild(View child, TwoWayLayoutParams lp, int availableHeight) {
		int heightSpec;
		// An exact lp height wins. During onMeasure (availableHeight -1) the height is unbounded.
		// MATCH_PARENT fills the content height, and anything else is capped by it.
		if (lp.height >= 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
		} else if (availableHeight < 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		} else if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
			heightSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST);
		}
		int widthSpec;
		if (lp.width >= 0) {
			widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
		} else if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT && getWidth() > 0) {
			widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		} else {
			widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(widthSpec, heightSpec);
	}

	/**
	 * 内容整体移动dx像素(正数向右), 到头时停住; 移出的子项回收, 空出的地方补上新项。返回是否移动了。
	 */
	private boolean trackMotionScroll(int dx) {
		if (getChildCount() == 0) {
			// With no children there is nothing to move; a layout with no items also ends here.
			return false;
		}
		// 大距离分段移动, 每段不超过一屏
		int limit = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 1);
		// For a content width of 300 px the step limit is 299, so a move of 700 px is applied as
		// 299, 299, then 102.
		int moved = 0;
		int remaining = dx;
		do {
			int step = Math.max(-limit, Math.min(limit, remaining));
			int applied = scrollStep(step);
			moved += applied;
			remaining -= step;
			// A clamped step means an end was reached, so the rest of the move is dropped.
			if (applied != step) {
				break;
			}
		} while (remaining != 0);
		// Keeps firstLeft in step with the children so the next layout puts them back where they
		// are now.
		firstLeft = getChildAt(0).getLeft() - getPaddingLeft();
		if (moved != 0) {
			invalidate();
		}
		invokeOnScroll();
		return moved != 0;
	}

	private int scrollStep(int dx) {
		int start = getPaddingLeft();
		int end = getWidth() - getPaddingRight();
		int childCount = getChildCount();
		int contentLeft = getChildAt(0).getLeft();
		int contentRight = getChildAt(childCount - 1).getRight();
		// 右边到头时停住, 内容不足一屏时贴左
		if (firstPosition + childCount == itemCount && contentRight + dx < end) {
			// Example: the last item ends at 310 with end 300 and dx -30, so dx becomes -10. When
			// all items fit, this pushes the content right and the next check pulls it back flush
			// with start.
			dx = end - contentRight;
		}
		if (firstPosition == 0 && contentLeft + dx > start) {
			dx = start - contentLeft;
		}
		offsetChildren(dx);
		// 回收完全移出左右两边的子项
		while (getChildCount() > 1 && getChildAt(0).getRight() <= start) {
			// At least one child always stays, so the later steps always have a first and a last
			// child.
			recycler.addScrapView(getChildAt(0), firstPosition);
			detachViewFromParent(0);
			firstPosition++;
		}
		// Trailing children are scrapped under their own positions, firstPosition plus their
		// index.
		while (getChildCount() > 1 && getChildAt(getChildCount() - 1).getLeft() >= end) {
			int last = getChildCount() - 1;
			recycler.addScrapView(getChildAt(last), firstPosition + last);
			detachViewFromParent(last);
		}
		fillRight(end);
		// 补上最后一项后右边仍有空白时往回移
		int gap = end - getChildAt(getChildCount() - 1).getRight();
		// At the start of the list, the shift back is limited so the first item's left edge does
		// not move past the left padding.
		if (firstPosition == 0) {
			gap = Math.min(gap, start - getChildAt(0).getLeft());
		}
		// Applies only when the last item is shown; dx is raised by the same gap so the caller
		// sees the net move.
		if (firstPosition + getChildCount() == itemCount && gap > 0) {
			offsetChildren(gap);
			dx += gap;
		}
		// Fills an uncovered left side with earlier items, each placed with its right edge against
		// the current first child.
		while (firstPosition > 0 && getChildAt(0).getLeft() > start) {
			firstPosition--;
			addChild(firstPosition, getChildAt(0).getLeft(), false);
		}
		// Differs from the requested dx whenever an end clamped the move.
		return dx;
	}

	private void fillRight(int end) {
		// Appends the next positions while the last child ends before the right edge.
		while (firstPosition + getChildCount() < itemCount && getChildAt(getChildCount() - 1).getRight() < end) {
			addChild(firstPosition + getChildCount(), getChildAt(getChildCount() - 1).getRight(), true);
		}
	}

	private void offsetChildren(int dx) {
		if (dx != 0) {
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).offsetLeftAndRight(dx);
			}
		}
	}

	private void invokeOnScroll() {
		if (onScrollListener != null) {
			onScrollListener.onScroll(this, firstPosition, getChildCount(), itemCount);
		}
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
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Children get the touches until a horizontal drag starts; from then on this view
		// intercepts the rest of the gesture.
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onDown(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			addMovement(ev);
			startDragIfNeeded(ev);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			endDrag();
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			// A disabled view still consumes touches if it is clickable or long-clickable.
			return isClickable() || isLongClickable();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onDown(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			addMovement(ev);
			if (!dragging) {
				startDragIfNeeded(ev);
			}
			if (dragging) {
				// Content follows the finger by the change since the last applied event. lastX
				// moves only when the whole-pixel change is non-zero, so sub-pixel motion adds up.
				int dx = (int) (ev.getX() - lastX);
				if (dx != 0) {
					trackMotionScroll(dx);
					lastX = ev.getX();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			addMovement(ev);
			if (dragging) {
				// Velocity is in pixels per second, capped at the system maximum; at or below the
				// minimum, the scroll simply ends.
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int velocity = (int) velocityTracker.getXVelocity();
				if (Math.abs(velocity) > minFlingVelocity) {
					flingRunnable.start(velocity);
				} else {
					setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
				}
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
			}
			endDrag();
			break;
		}
		// Always claims the touch so the later events of the gesture come here.
		return true;
	}

	private void onDown(MotionEvent ev) {
		downX = lastX = ev.getX();
		downY = ev.getY();
		addMovement(ev);
		// An unfinished scroller means a fling is running.
		if (!scroller.isFinished()) {
			// 惯性滑动中按下: 停下并开始拖动
			flingRunnable.stop();
			beginDrag();
		}
	}

	private void startDragIfNeeded(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		// A drag starts only after the finger moves more than the touch slop, and more
		// horizontally than vertically, so vertical swipes go to the parent.
		if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
			lastX = ev.getX();
			beginDrag();
		}
	}

	private void beginDrag() {
		dragging = true;
		if (getParent() != null) {
			// Keeps parents, such as a vertical scroller, from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
	}

	private void endDrag() {
		dragging = false;
		// The tracker is released after each gesture; addMovement obtains a new one on the next
		// event.
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private void addMovement(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers again after a detach and requests a full relayout, since changes made while
		// detached were not observed.
		if (adapter != null && !observerRegistered) {
			adapter.registerDataSetObserver(observer);
			observerRegistered = true;
			dataChanged = true;
			itemCount = adapter.getCount();
			requestLayout();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		flingRunnable.stop();
		setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
		recycler.clear();
		if (adapter != null && observerRegistered) {
			adapter.unregisterDataSetObserver(observer);
			observerRegistered = false;
		}
	}

	private class FlingRunnable implements Runnable {
		private int lastFlingX;

		void start(int velocity) {
			lastFlingX = 0;
			// Flings from a virtual 0 with no bounds; only the change between frames is used, and
			// trackMotionScroll's clamping decides where the content stops.
			scroller.fling(0, 0, velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
			setScrollState(OnScrollListener.SCROLL_STATE_FLING);
			postOnAnimation(this);
		}

		void stop() {
			removeCallbacks(this);
			scroller.abortAnimation();
		}

		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				int x = scroller.getCurrX();
				int dx = x - lastFlingX;
				lastFlingX = x;
				// Continues while the content moves, or while this frame produced no whole-pixel
				// change; a frame that moves nothing because the content is pinned at an end stops
				// the fling.
				if (trackMotionScroll(dx) || dx == 0) {
					postOnAnimation(this);
					return;
				}
			}
			// 滑动结束或已到头
			scroller.abortAnimation();
			// Also reached when the scroller runs out.
			setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
		}
	}

	private class AdapterObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			dataChanged = true;
			// Only records the new count; the children are rebuilt on the next layout.
			itemCount = adapter.getCount();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// Handled the same way as a change.
			onChanged();
		}
	}
}
