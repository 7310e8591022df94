/* Stand-in for the com.jingchen pull-to-refresh library: a ScrollView that can be pulled down at
 * its top and up at its bottom. */
package com.jingchen.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullableScrollView extends ScrollView implements Pullable {

	private boolean canPullView = true;

	public PullableScrollView(Context context) {
		super(context);
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** false keeps the layout from pulling (e.g. while a sideways drag goes to a child). */
	public void setCanPullView(boolean canPullView) {
		this.canPullView = canPullView;
	}

	@Override
	public boolean canPullDown() {
		return canPullView && getScrollY() == 0;
	}

	@Override
	public boolean canPullUp() {
		return canPullView && (getChildCount() == 0 || getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight());
	}
}
