/*
 * Builds a custom tab indicator view for a TabHost from a layout resource and a title. A layout id
 * of 0 means none was given, and the default holo indicator layout is used instead. The chosen
 * layout must contain a TextView with id android.R.id.title, because the title is written there.
 */
package com.dalmevex.art.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalmevex.art.R;

/**
 * 系统Tab组件的指示器视图
 */
public class TabIndicator {

	private final CharSequence title;
	private Context context = null;
	private int layoutId = 0;

	public TabIndicator(Context context, CharSequence title) {
		this.context = context;
		this.title = title;
	}

	public TabIndicator(Context context, CharSequence title, int layoutId) {
		this(context, title);
		this.layoutId = layoutId;
	}

	public View createIndicatorView(TabHost tabHost) {
		if (layoutId == 0) {
			// The default is stored in the field, so later calls reuse it.
			layoutId = R.layout.tab_indicator_holo;
		}

		// Inflating with the TabWidget as parent gives correct layout params without attaching the
		// view. TabHost attaches it when the tab is added.
		View tabIndicator = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId,
				tabHost.getTabWidget(), // tab widget is the parent
				false // don't attach to the parent
				);

		// If the layout has no android.R.id.title view, tv is null and setText throws.
		TextView tv = (TextView) tabIndicator.findViewById(android.R.id.title);
		tv.setText(title);
		return tabIndicator;
	}
}
