package com.dalmevex.art.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.widget.TabHost;

/**
 * Tab screen: a FragmentTabHost (android:id/tabhost) whose fragments go into android:id/tabcontent.
 * Subclasses set the layout in initContentView and add their tabs with addTab.
 */
public class TabViewActivity extends FragmentActivity implements TabHost.OnTabChangeListener {

	public FragmentTabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView();
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		tabHost.setOnTabChangedListener(this);
	}

	/**
	 * Sets the layout, which must hold a FragmentTabHost with android:id/tabhost, android:id/tabs
	 * and android:id/tabcontent.
	 */
	protected void initContentView() {
	}

	/**
	 * Adds a tab whose indicator is inflated from indicatorLayout with the tag as its title.
	 */
	protected void addTab(String tag, int indicatorLayout, Class<? extends Fragment> fragmentClass, Bundle args) {
		TabIndicator indicator = new TabIndicator(this, tag, indicatorLayout);
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator.createIndicatorView(tabHost)),
				fragmentClass, args);
	}

	@Override
	public void onTabChanged(String tabId) {
	}

}
