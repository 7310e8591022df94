/*
 * Forwards both adapter change and invalidation to LazyViewPager.dataSetChanged, so the pager
 * handles the two events the same way.
 */
package com.dalmevex.art.common;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {

	PagerDataObserver(LazyViewPager pager) {
		super();
		pager1 = pager;
	}

	@Override
	public void onChanged() {
		pager1.dataSetChanged();
	}

	@Override
	public void onInvalidated() {
		pager1.dataSetChanged();
	}

	final LazyViewPager pager1;
}
