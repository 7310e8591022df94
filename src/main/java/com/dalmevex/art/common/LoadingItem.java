package com.dalmevex.art.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root view of layout loading_item (the loading indicator shown in an empty container).
 */
public class LoadingItem extends LinearLayout {

	public LoadingItem(Context context) {
		super(context);
	}

	public LoadingItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
