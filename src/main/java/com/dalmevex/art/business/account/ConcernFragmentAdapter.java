/*
 * Feeds the concern screen's ViewPager from a fragment list given at construction. Page n is list
 * element n, and the page count is the list size.
 */
package com.dalmevex.art.business.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

class ConcernFragmentAdapter extends FragmentPagerAdapter {
	
	final ArtNewUserConcernActivity activity;
	private ArrayList<Fragment> fragments;
	
	public ConcernFragmentAdapter(ArtNewUserConcernActivity activity,
			FragmentManager fm, ArrayList list) {
		super(fm);
		this.activity = activity;
		// The list reference is stored as given, so later changes to it show in getCount and
		// getItem. A position outside it throws IndexOutOfBoundsException.
		fragments = list;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
