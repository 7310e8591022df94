/*
 * Handles the filter-attribute response. A non-empty result is stored on the activity, wrapped in
 * an AuctionFilterAdapter for selection state and placed into a SectionListAdapter with one
 * collapsed value adapter per attribute name. A null or empty result shows an empty-content text.
 * A failure only removes the loading state.
 */
package com.dalmevex.art.business.auction;

import com.dalmevex.art.common.SectionListAdapter;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.AuctionFilterModel;

import java.util.List;

class FilterTaskCallback implements TaskListener {
	final AuctionListFilterActivity activity;
	FilterTaskCallback(AuctionListFilterActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTaskFailed(final Task t) {
		
		activity.showContent();
	}
	@Override
	public void onTaskFinished(final Task t) {
		activity.showContent();
		final List<AuctionFilterModel> models = (List<AuctionFilterModel>)t.getResult() ;
		if (models != null && models.size() != 0) {
			
			// filterModels, selectionState and sectionAdapter are assigned here before the list
			// shows them, which applyFilter and the clear and confirm buttons require.
			activity.filterModels = models;

			activity.selectionState = new AuctionFilterAdapter(activity, activity, models);
			
			activity.sectionAdapter = new SectionListAdapter(activity, activity.selectionState);
			
			for (AuctionFilterModel model : models) {
				String n = model.getAttr().getName();
				
				// Values start as null, so every attribute begins collapsed until applyFilter
				// fills it.
				activity.sectionAdapter.addSection(n, new AuctionFilterValueAdapter(activity, activity, n, null));
			}
			activity.listView.setAdapter(activity.sectionAdapter);
			
		} else {
			
			activity.showEmptyText("暂无筛选内容");
		}
	}
}
