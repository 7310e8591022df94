package com.dalmevex.art.common;

import android.widget.BaseAdapter;

import com.lee.pullrefresh.ui.PinnedSectionListView;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

/**
 * SwingBottomInAnimationAdapter that delegates pinned view types to the wrapped adapter
 * (ArtsWaterFlowAdapter, ArtIndexAdapter).
 */
public class SwingBottomInPinnAnimationAdapter extends
		SwingBottomInAnimationAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	private PinnedSectionListView.PinnedSectionListAdapter adapter;

	/**
	 * baseAdapter must be a PinnedSectionListAdapter, or the cast throws ClassCastException.
	 */
	public SwingBottomInPinnAnimationAdapter(final BaseAdapter baseAdapter) {
		super(baseAdapter,0,300);
		adapter = (PinnedSectionListView.PinnedSectionListAdapter) baseAdapter;
	}
	
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Pinned view types come from the wrapped adapter, so pinning matches the unanimated list.
		return adapter.isItemViewTypePinned(viewType);
	}
}
