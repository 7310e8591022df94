package com.dalmevex.art.business.account;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Serves the given fragments as pager pages. The page count is the list size, and a position maps
 * straight to a list index.
 */
class ConcernFragmentAdapter extends android.support.v4.app.s {
	
	final ArtNewUserConcernActivity activity;
	private ArrayList<Fragment> fragments;
	
	public ConcernFragmentAdapter(ArtNewUserConcernActivity activity,
			android.support.v4.app.m fm, ArrayList list) {
		super(fm);
		this.activity = activity;
		// The list is kept as given, not copied, so later changes to it alter the pages.
		fragments = list;
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
