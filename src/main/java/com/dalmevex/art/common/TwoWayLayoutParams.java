/*
 * Carries the extra per-child state that TwoWayView and its recycler read and write during layout.
 * Both constructors leave these fields at their defaults: type 0, position 0, forceAdd false.
 */
package com.dalmevex.art.common;

import android.view.ViewGroup;

/**
 * TwoWayView子项的布局参数。viewType是适配器给的类型, RecycleBin按它分堆复用; scrappedPosition是放入废弃堆时的位置;
 * forceAdd表示该子项从未加入过TwoWayView(测量时取的), 下次要用addViewInLayout加入。
 */
public class TwoWayLayoutParams extends ViewGroup.LayoutParams {

	int viewType;
	int scrappedPosition;
	boolean forceAdd;

	public TwoWayLayoutParams(int width, int height) {
		super(width, height);
	}

	public TwoWayLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}
}
