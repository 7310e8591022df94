package com.dalmevex.art.common;

import android.widget.BaseAdapter;

import com.haarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.dalmevex.art.business.art.ArtsWaterFlowAdapter;

/**
 * SwingBottomInAnimationAdapter that delegates pinned view types to the wrapped ArtsWaterFlowAdapter
 */
public class SwingBottomInPinnAnimationAdapter extends
		SwingBottomInAnimationAdapter {

	private ArtsWaterFlowAdapter adapter;

	/**
	 * baseAdapter must be an ArtsWaterFlowAdapter, or the cast throws ClassCastException.
	 */
	public SwingBottomInPinnAnimationAdapter(final BaseAdapter baseAdapter) {
		super(baseAdapter,0,300);
		adapter = (ArtsWaterFlowAdapter) baseAdapter;
	}
	
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Pinned view types come from the wrapped adapter, so pinning matches the unanimated list.
		return adapter.isItemViewTypePinned(viewType);
	}
}
