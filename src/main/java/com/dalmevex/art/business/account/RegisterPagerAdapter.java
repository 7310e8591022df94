/*
 * Supplies RegisterActivity's ViewPager from a fixed list of pre-built page views. A view is added
 * when the pager asks for its position and removed when the pager destroys it.
 */
package com.dalmevex.art.business.account;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class RegisterPagerAdapter extends PagerAdapter {

	final RegisterActivity activity;
	
	 /**
	  * Page views indexed by position. The list reference is kept as passed, so changes made to it
	  * elsewhere change the count reported here.
	  */
	 public List<View> views;
	 
	 public RegisterPagerAdapter(RegisterActivity activity, List views)
	 {
		 this.activity = activity;
		 this.views = views;
	 }

	@Override
	public void destroyItem(View container, int position, Object object) 
	{
		((ViewPager)container).removeView(this.views.get(position));
	}

	@Override
	public void finishUpdate(View container) 
	{
	}

	@Override
	public int getCount() 
	{
		return this.views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) 
	{
		((ViewPager)container).addView(this.views.get(position), 0);
		// Each view is inserted at child index 0, and the view itself is returned as the page key.
		return this.views.get(position);
	}

	@Override
	public boolean isViewFromObject(View container, Object obj) 
	{
		return container == obj;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
		
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, and restoreState ignores what it receives.
		return null;
	}

	@Override
	public void startUpdate(View container) 
	{
	}
}
