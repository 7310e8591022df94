/*
 * Resets the filter screen. For every loaded attribute it clears the selected value and the shown
 * values and collapses the attribute, then refreshes the list once at the end.
 */
package com.dalmevex.art.business.auction;

import android.view.View;

import com.dalmevex.art.data.AuctionFilterModel;

class FilterClearClickListener implements View.OnClickListener {
	
	final AuctionListFilterActivity activity;
	FilterClearClickListener(AuctionListFilterActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onClick(final View v) {
    	
    	for (AuctionFilterModel model : activity.filterModels) {
			
			String attrName = model.getAttr().getName();
			AuctionFilterValueAdapter cc = (AuctionFilterValueAdapter)activity.sectionAdapter.getSectionAdapter(attrName);
			// With no selected value, FilterConfirmClickListener leaves this attribute out of the
			// returned filter.
			cc.setSelectedValue(null);
			cc.setValues(null);
			activity.selectionState.collapseAttr(attrName);
		}
    	activity.sectionAdapter.notifyDataSetChanged();
    }
}
