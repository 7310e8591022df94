package com.dalmevex.art.common;

/**
 * TwoWayView的滚动监听, 即TwoWayView.OnScrollListener。
 */
public interface ScrollListener extends TwoWayView.OnScrollListener {
}
