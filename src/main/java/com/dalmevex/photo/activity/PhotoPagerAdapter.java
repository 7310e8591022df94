/*
 * Serves a list of page views to a ViewPager and caches their count, so setViews replaces both
 * together. Each page object is the view itself. Every page is reported as POSITION_NONE, so
 * notifyDataSetChanged rebuilds all pages.
 */
package com.dalmevex.photo.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class PhotoPagerAdapter extends PagerAdapter {

    final PhotoActivity activity;

    private ArrayList<View> views;

    private int count;

    public PhotoPagerAdapter(PhotoActivity activity, ArrayList views) {
        this.activity = activity;
        this.views = views;
        this.count = views == null ? 0 : views.size();
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
        this.count = views == null ? 0 : views.size();

    }

    public int getCount() {
        return count;
    }

    /**
     * Positions map to views modulo count, e.g. position 4 with 3 views gives the view at index 1,
     * so count must be above 0 here.
     */
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position % count));

    }

    public void finishUpdate(View arg0) {

    }

    public Object instantiateItem(View container, int position) {
        try {
            ((ViewPager) container).addView(views.get(position % count), 0);
        } catch (Exception e) {
        }
        // If addView threw, the exception was ignored and the view is still returned as the page
        // key.
        return views.get(position % count);

    }

    public boolean isViewFromObject(View arg0, Object arg1) {

        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
