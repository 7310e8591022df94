/*
 * Picks the start page of the auction list from a keyword search result. An in-progress lot
 * (status "2" whose end time is not expired) jumps straight to page 0. Otherwise upcoming lots
 * (status "1", or "2" with an unexpired start time) win over ended lots (status "3"). With none of
 * these the list opens on page 0. For example, statuses "3" then "1" give readyCount 1 and
 * doneCount 1, so page 1 opens.
 */
package com.dalmevex.art.business.auction;

import com.dalmevex.art.common.CommonUtils;
import com.dalmevex.art.core.intf.Task;
import com.dalmevex.art.core.intf.TaskListener;
import com.dalmevex.art.data.AuctionModel;

import java.util.List;

class AuctionListTaskCallback implements TaskListener {
	final AuctionListActivity activity;
	AuctionListTaskCallback(AuctionListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTaskFailed(final Task t) {
		
		activity.showContent();
		// A failed search falls back to the ended page.
		activity.swipeView.scrollToPage(2);
	}
	@Override
	public void onTaskFinished(final Task t) {
		
		activity.showContent();
		
		if (t.getResult() != null) {
			
			int readyCount = 0;
			int doneCount = 0;
			int direction = -1;
			for (AuctionModel model :  (List<AuctionModel>)t.getResult()) {
				
					if (model.getStatus().equals("1")) {
					
					readyCount++;
					direction = 1;
					
				} else if (model.getStatus().equals("2") && CommonUtils.isExpired(model.getStartAt()) == false) {
				
					readyCount++;
					direction = 1;
				} else if (model.getStatus().equals("2") && CommonUtils.isExpired(model.getEndAt()) == false) {
					
					direction = 0;
					// Stops scanning at the first in-progress lot, because page 0 outranks
					// everything else.
					break;
					
				} else if (model.getStatus().equals("3")) {
					
					doneCount++;
					direction = 2;
					
				}
			} 
			if (direction == 0) {
				
				activity.swipeView.scrollToPage(0);
				
			} else if (readyCount > 0) {
				
				activity.swipeView.scrollToPage(1);
				
			} else if (doneCount > 0) { 
				
				activity.swipeView.scrollToPage(2);
				
			} else  {
				
				activity.swipeView.scrollToPage(0);
			}
			// The pager reports no change for page 0, where it already stands.
			if (activity.swipeView.getCurrentPage() == 0) {
				activity.onPageSettled(0);
				activity.selectTab(0);
			}
			
			activity.hasKeyword = false;
			
		} else {
			
			// A null result is treated like a failure.
			activity.swipeView.scrollToPage(2);
		}
	}
}
