/*
 * Only forwards both constructors, so it behaves exactly like WebView and can be named in layouts.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 详情页里放在滚动视图中的WebView, 用于显示介绍和来源的网页内容。
 */
public class ExtendedWebView extends WebView {

	public ExtendedWebView(Context context) {
		super(context);
	}

	public ExtendedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
