/* Stand-in for the jasonfry SwipeView: a horizontal pager. Each child view, added in code or in
 * the layout, is one page of getPageWidth(); a swipe settles on the next or previous page, and
 * every change of page goes to the OnPageChangedListener and the PageControl. */
package uk.co.jasonfry.android.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SwipeView extends HorizontalScrollView {

	public interface OnPageChangedListener {
		void onPageChanged(int oldPage, int newPage);
	}

	private final LinearLayout container;
	private int pageWidth;
	private int currentPage;
	private int downScrollX;
	private OnPageChangedListener pageChangedListener;
	private PageControl pageControl;

	public SwipeView(Context context) {
		this(context, null);
	}

	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		pageWidth = context.getResources().getDisplayMetrics().widthPixels;
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		super.addView(container, -1, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void addView(View child) {
		addView(child, -1);
	}

	@Override
	public void addView(View child, int index) {
		addView(child, index, null);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		addView(child, -1, params);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		container.addView(child, index, new LinearLayout.LayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		if (pageControl != null) {
			pageControl.setPageCount(getPageCount());
		}
	}

	public int getPageCount() {
		return container.getChildCount();
	}

	public int getPageWidth() {
		return pageWidth;
	}

	/** Narrower pages than the view are centred, with the neighbouring pages showing at the sides. */
	public void setPageWidth(int pageWidth) {
		this.pageWidth = pageWidth;
		int side = Math.max(0, (getResources().getDisplayMetrics().widthPixels - pageWidth) / 2);
		container.setPadding(side, 0, side, 0);
		for (int i = 0; i < container.getChildCount(); i++) {
			container.getChildAt(i).getLayoutParams().width = pageWidth;
		}
		container.requestLayout();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setOnPageChangedListener(OnPageChangedListener listener) {
		pageChangedListener = listener;
	}

	public void setPageControl(PageControl pageControl) {
		this.pageControl = pageControl;
		pageControl.setPageCount(getPageCount());
		pageControl.setCurrentPage(currentPage);
	}

	public void scrollToPage(int page) {
		changePage(page);
		scrollTo(currentPage * pageWidth, 0);
	}

	public void smoothScrollToPage(int page) {
		changePage(page);
		smoothScrollTo(currentPage * pageWidth, 0);
	}

	private void changePage(int page) {
		page = Math.max(0, Math.min(page, getPageCount() - 1));
		int oldPage = currentPage;
		currentPage = page;
		if (oldPage != page) {
			if (pageControl != null) {
				pageControl.setCurrentPage(page);
			}
			if (pageChangedListener != null) {
				pageChangedListener.onPageChanged(oldPage, page);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Pages chosen before the first layout are shown once the pages have their widths.
		scrollTo(currentPage * pageWidth, 0);
	}

	@Override
	public void fling(int velocityX) {
		// A swipe settles on a page in onTouchEvent instead of flinging.
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downScrollX = currentPage * pageWidth;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			int moved = getScrollX() - downScrollX;
			if (moved > pageWidth / 4) {
				smoothScrollToPage(currentPage + 1);
			} else if (moved < -pageWidth / 4) {
				smoothScrollToPage(currentPage - 1);
			} else {
				smoothScrollToPage(currentPage);
			}
		}
		return handled;
	}
}
