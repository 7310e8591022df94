package com.dalmevex.art.common;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pager of HomeViewPageActivity: a support ViewPager (listeners are PageChangeListener).
 */
public class LazyViewPager extends ViewPager {

	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Called by PagerDataObserver when the adapter's data changes: lays the pages out again.
	 */
	void dataSetChanged() {
		requestLayout();
	}

	public static class SavedState extends View.BaseSavedState {

		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

		public SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in);
		}
	}
}
