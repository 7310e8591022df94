/*
 * Finds which of the activity's tab buttons was clicked by identity comparison, stores its index
 * as selectedTab and asks the activity to switch to it. A view that is not one of the buttons
 * changes nothing.
 */
package com.dalmevex.art.business.special;

import android.view.View;
import android.widget.Button;

class SpecialTabClickListener implements View.OnClickListener {
	final SpecialActivity activity;
	
	SpecialTabClickListener(SpecialActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		for(int i = 0; i < activity.tabButtons.size(); i++){
        	Button button = activity.tabButtons.get(i);
        	if(view == button){
        		activity.selectedTab = i;  
        		
        		activity.selectTab(activity.selectedTab);
        	}
        }		
	}

}
