/*
 * Creator callbacks that rebuild LazyViewPager.SavedState from a Parcel with the given
 * ClassLoader. The overridden methods delegate to typed helpers that return SavedState and
 * SavedState[] objects.
 */
package com.dalmevex.art.common;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
	public LazyViewPager.SavedState createState(Parcel parcel,
			ClassLoader loader) {
		return new LazyViewPager.SavedState(parcel, loader);
	}

	public LazyViewPager.SavedState[] createStateArray(int count) {
		// The array's elements start as null and are filled in by the caller.
		return new LazyViewPager.SavedState[count];
	}

	@Override
	public Object createFromParcel(Parcel parcel, ClassLoader loader) {
		return createState(parcel, loader);
	}

	@Override
	public Object[] newArray(int count) {
		return createStateArray(count);
	}

}
