/*
 * Overrides only measurement: GridView is given a very large AT_MOST height, so the grid reports
 * the height of all its rows instead of scrolling inside itself.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ScrollView/ListView中的GridView: 测量时展开全部行, 自身不滚动。
 */
public class ScrollGridView extends GridView {

	public ScrollGridView(Context context) {
		super(context);
	}

	public ScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the size within the 30 bits a MeasureSpec holds for its value,
		// since the top two bits carry the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
