package com.dalmevex.art.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The ListView the screens put in their layouts (ArtDetailActivity's comment list).
 */
public class BaseListView extends ListView {

	public BaseListView(Context context) {
		super(context);
	}

	public BaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
