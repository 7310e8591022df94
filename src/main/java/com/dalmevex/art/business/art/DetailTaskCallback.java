/*
 * Handles the detail request for ArtNewDetailActivity. Both outcomes end the loading state. A
 * result is stored in artDetail, and the screen is filled only when that result is non-null.
 */
package com.dalmevex.art.business.art;

import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.ArtDetailModel;

class DetailTaskCallback implements TaskListener{

	final ArtNewDetailActivity activity;
	
	DetailTaskCallback(ArtNewDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTaskFailed(Task t) {
		activity.showContent();
	}

	@Override
	public void onTaskFinished(Task t) {
		activity.showContent();
		activity.artDetail = (ArtDetailModel) t.getResult();
		// A null result leaves artDetail null and the screen unfilled.
		if (activity.artDetail != null) {
			activity.fillData();
		}
	}

}
