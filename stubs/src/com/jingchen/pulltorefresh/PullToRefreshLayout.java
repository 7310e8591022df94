/* Stand-in for the com.jingchen pull-to-refresh library: a layout around a Pullable content view.
 * Pulling the content down at its top calls onRefresh, pulling it up at its bottom calls
 * onLoadMore. autoRefresh calls onRefresh from code. A refresh runs until refreshFinish. */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.jingchen.pulltorefresh.pullableview.Pullable;

public class PullToRefreshLayout extends RelativeLayout {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private OnRefreshListener listener;
	private boolean refreshing;
	private float downY;
	private boolean downAtTop;
	private boolean downAtBottom;
	private final int distance;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		distance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void autoRefresh() {
		if (listener != null && !refreshing) {
			refreshing = true;
			listener.onRefresh(this);
		}
	}

	/** Ends the refresh; refreshResult 0 is success, 1 failure. */
	public void refreshFinish(int refreshResult) {
		refreshing = false;
	}

	private Pullable findPullable() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof Pullable) {
				return (Pullable) child;
			}
		}
		return null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Pullable pullable = findPullable();
		if (pullable != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			downAtTop = pullable.canPullDown();
			downAtBottom = pullable.canPullUp();
		} else if (pullable != null && ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
			// A pull starts at the content's top or bottom and ends there.
			float dy = ev.getY() - downY;
			if (downAtTop && dy > distance && pullable.canPullDown()) {
				autoRefresh();
			} else if (downAtBottom && -dy > distance && pullable.canPullUp()) {
				listener.onLoadMore(this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
