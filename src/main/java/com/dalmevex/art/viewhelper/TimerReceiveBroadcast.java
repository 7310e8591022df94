/*
 * Receiver for the application-wide timer broadcast that repaints one MallListViewHelper on each
 * tick. It refreshes the time label, then chooses the state display from the auction's numeric
 * status.
 */
package com.dalmevex.art.viewhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimerReceiveBroadcast extends BroadcastReceiver {
	final MallListViewHelper helper;

	public TimerReceiveBroadcast(MallListViewHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onReceive(Context context,
			Intent intent) {
		 if(helper.auction != null)
	        {
	        	helper.refreshTimeLabel();
	        	// Status 1 shows the upcoming countdown, 2 shows the bidding countdown, and 0 or
	        	// any other number shows the final state. A non-numeric status makes
	        	// Integer.valueOf throw NumberFormatException.
	        	switch (Integer.valueOf(helper.auction.getStatus()))
	        	{
	        	default:
	        		helper.showFinalState();
	        		break;
	        	case 1: 
	        		helper.showUpcomingState();
	        		break;
	        	case 2: 
	        		helper.showBiddingState();
	        		break;
	        	case 0: 
	        		helper.showFinalState();
	        	}
	        	
	        }
	}

	

}
