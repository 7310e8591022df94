/* Stand-in for the com.lee.pullrefresh pull-to-refresh library: the pull-to-refresh grid whose
 * grid takes header and footer views. */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.dalmevex.lib.GridViewWithHeaderAndFooter;

public class PullToRefreshHeadFootGridView extends PullToRefreshBase<GridViewWithHeaderAndFooter> {

	public PullToRefreshHeadFootGridView(Context context) {
		super(context);
	}

	public PullToRefreshHeadFootGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
		return new GridViewWithHeaderAndFooter(context, null);
	}
}
