/*
 * Pager adapter that builds one MallDetailFragment per list entry, passing its position and the
 * entry, and gives each fragment the loading indicator as its callback. Being a
 * FragmentStatePagerAdapter, it lets off-screen fragments be destroyed and later rebuilt through
 * getItem.
 */
package com.dalmevex.art.common;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.dalmevex.art.business.home.LoadingIndicator;
import com.dalmevex.art.business.home.MallDetailFragment;

import java.util.List;

public class HomeFragmentAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

	private List<?> items;
	private LazyViewPager pager;
	private LoadingIndicator listener;

	final ArtCommonActivity activity;
	public HomeFragmentAdapter(ArtCommonActivity activity, android.support.v4.app.FragmentManager fm, 
			List<?> items,LazyViewPager pager, LoadingIndicator loadingIndicator) {
		super(fm);
		this.activity = activity;
		this.items = items;
		this.pager = pager;
		this.listener = loadingIndicator;
	}

	@Override
	public Fragment getItem(int postion) {
		// Each item must be a String; any other type throws ClassCastException here.
		MallDetailFragment iboxGoodDetailFragment = MallDetailFragment
				.newInstance(postion, (String) items.get(postion));
		
		iboxGoodDetailFragment.setCallback(listener);
		
		return iboxGoodDetailFragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the pager shows no pages.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
}
