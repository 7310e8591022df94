/*
 * Returns the chosen filter to the calling list screen as a "filter" extra in query-string form.
 * Each attribute with a selected value adds nameEn=value, and the pairs are joined by "&". For
 * example, two selections give "a=x&b=y". When no attribute models are loaded, the extra is the
 * empty string.
 */
package com.dalmevex.art.business.auction;

import android.content.Intent;
import android.view.View;

import com.dalmevex.art.data.AuctionFilterModel;

class FilterConfirmClickListener implements View.OnClickListener {
	
	final AuctionListFilterActivity activity;
	FilterConfirmClickListener(AuctionListFilterActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onClick(final View v) {
    	
    	final Intent intent = new Intent();
    	
    	if (activity.filterModels != null && activity.filterModels.size() > 0) {
    		
    		StringBuilder param = new StringBuilder();
    		

    		for (AuctionFilterModel model : activity.filterModels) {
    			
    			String attrName = model.getAttr().getName();
    			AuctionFilterValueAdapter cc = (AuctionFilterValueAdapter)activity.sectionAdapter.getSectionAdapter(attrName);
    			String v1 = cc.getSelectedValue();
    			
    			if (v1 != null) {
    				
    				param.append(model.getAttr().getNameEn()).append("=");
    				param.append(v1);
    				param.append("&");
    			} 
    		} 
    		// Drops the trailing "&"; with nothing selected the string stays empty.
    		if (param.length() > 0) {
    			param.deleteCharAt(param.length() - 1);
    		}
    		intent.putExtra("filter", param.toString());
    		activity.setResult(0, intent);
    		
    	} else {
    		intent.putExtra("filter", "");
    	}
    	// Result code 0 is used on both paths; AuctionListActivity checks only the request code
    	// and non-null data.
    	activity.setResult(0, intent);
    	activity.finish();
    }
}
