/* Stand-in for the com.jingchen pull-to-refresh library: a content view that tells
 * PullToRefreshLayout when it can be pulled. */
package com.jingchen.pulltorefresh.pullableview;

public interface Pullable {

	boolean canPullDown();

	boolean canPullUp();
}
